package yb;

/**
 * One download as vb.DownloadRepository stores it: the name shown, the url fetched, the path of
 * the file written, its status (one of the STATUS_ codes) and its progress in percent.
 */
public class DownloadItem {

    /** Waiting to start: downloading is off, mobile data is not allowed, or the limit is reached. */
    public static final int STATUS_QUEUED = 0;
    /** Stopped by the user or the settings. */
    public static final int STATUS_PAUSED = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_FINISHED = 3;
    public static final int STATUS_FAILED = 4;

    public int id;
    public String name;
    public String url;
    public String file;
    public int status;
    public int progress;

    public DownloadItem(int id, String name, String url, String file, int status, int progress) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.file = file;
        this.status = status;
        this.progress = progress;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
