package yb;

/**
 * The settings screen's choices. A new object holds the defaults: downloading on, mobile data on,
 * no download limit, at most 6 downloads, engine 0 (the first entry of R.array.engine).
 * ic.SettingsStore reads and writes it.
 */
public class SettingsPrefs {

    public boolean downloadingEnabled = true;
    public boolean mobileDataEnabled = true;
    public boolean downloadLimitEnabled = false;
    public int maxDownloads = 6;
    public int engine = 0;

    public boolean isDownloadingEnabled() {
        return downloadingEnabled;
    }

    public void setDownloadingEnabled(boolean enabled) {
        downloadingEnabled = enabled;
    }

    public boolean isMobileDataEnabled() {
        return mobileDataEnabled;
    }

    public void setMobileDataEnabled(boolean enabled) {
        mobileDataEnabled = enabled;
    }

    public boolean isDownloadLimitEnabled() {
        return downloadLimitEnabled;
    }

    public void setDownloadLimitEnabled(boolean enabled) {
        downloadLimitEnabled = enabled;
    }

    /** From 1 to 6. */
    public int getMaxDownloads() {
        return maxDownloads;
    }

    public void setMaxDownloads(int max) {
        maxDownloads = max;
    }

    /** A position in R.array.engine. */
    public int getEngine() {
        return engine;
    }

    public void setEngine(int engine) {
        this.engine = engine;
    }
}
