/*
 * Reads and writes the download settings as five keyed values, one per SettingsPrefs field, and on
 * save asks DownloadManager to start the queued downloads the new values allow.
 */
package ic;

import android.content.Context;
import android.content.SharedPreferences;

import ulike.freevideodownloader.videodownloader.allvideo.download_feature.DownloadManager;
import yb.SettingsPrefs;

/**
 * Keeps the settings screen's choices in the "download_settings" SharedPreferences, so they last
 * across restarts. A value never saved reads as the SettingsPrefs default. Saving starts the queued
 * downloads the new settings allow.
 */
public class SettingsStore {

    /**
     * Holds the app-private preferences file named download_settings; each setting lives under its
     * own key there.
     */
    public final SharedPreferences preferences;

    public SettingsStore(Context context) {
        preferences = context.getSharedPreferences("download_settings", Context.MODE_PRIVATE);
    }

    public SettingsPrefs getSettings() {
        // A fresh SettingsPrefs supplies its own field values as fallbacks, so each lookup below
        // passes the default for its key.
        SettingsPrefs prefs = new SettingsPrefs();
        prefs.setDownloadingEnabled(preferences.getBoolean("downloading", prefs.isDownloadingEnabled()));
        prefs.setMobileDataEnabled(preferences.getBoolean("mobile_data", prefs.isMobileDataEnabled()));
        prefs.setDownloadLimitEnabled(preferences.getBoolean("download_limit", prefs.isDownloadLimitEnabled()));
        // Stored as an int under max_downloads; DownloadManager.startQueued only applies it while
        // download_limit is true.
        prefs.setMaxDownloads(preferences.getInt("max_downloads", prefs.getMaxDownloads()));
        prefs.setEngine(preferences.getInt("engine", prefs.getEngine()));
        return prefs;
    }

    public void saveSettings(SettingsPrefs prefs) {
        // apply writes to disk later, but the in-memory SharedPreferences is updated at once, so
        // startQueued, which opens the same file name through a new SettingsStore, already sees
        // these values.
        preferences.edit()
                .putBoolean("downloading", prefs.isDownloadingEnabled())
                .putBoolean("mobile_data", prefs.isMobileDataEnabled())
                .putBoolean("download_limit", prefs.isDownloadLimitEnabled())
                .putInt("max_downloads", prefs.getMaxDownloads())
                .putInt("engine", prefs.getEngine())
                .apply();
        DownloadManager.startQueued();
    }
}
