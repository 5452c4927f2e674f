package ulike.freevideodownloader.videodownloader.allvideo.download_feature;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import ic.NetworkUtils;
import ic.SettingsStore;
import ulike.freevideodownloader.videodownloader.allvideo.LMvdApp;
import vb.DownloadRepository;
import yb.DownloadItem;
import yb.SettingsPrefs;

/**
 * The download service. The browser starts it through LMvdApp.downloadServiceIntent with the
 * extras "url" and "name"; each becomes a record in vb.DownloadRepository, stored queued. Every
 * queued download the settings allow is then started on a thread of its own, which writes the
 * file into the app's download folder, keeps the progress in the record and at the end stores it
 * finished or failed.
 *
 * The running transfers are kept in the static map transfers (by id) and the repository and the
 * settings are reached through LMvdApp.instance, so every instance does the same: the one the
 * system creates for startService, and the one LMvdApp keeps in downloadService for
 * pauseDownload, updateDownload and resumeDownload, whether or not the service is running.
 *
 * The settings (ic.SettingsStore) are read each time queued downloads are started, that is when a
 * download is added or resumed, when one ends and when the settings are stored: with downloading
 * off, or on mobile data while mobile downloading is off, none starts and new ones stay queued;
 * with the limit on at most getMaxDownloads() run at once and the others start as running ones
 * end. A finished download stays finished: pausing or updating it changes nothing. A resumed
 * download asks the server for the rest of its file and starts again from the beginning if the
 * server sends the whole file.
 */
public class DownloadManager extends Service {

    public static final Object LOCK = new Object();
    public static final Map<Integer, Transfer> transfers = new HashMap<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra("url") != null) {
            addDownload(intent.getStringExtra("url"), intent.getStringExtra("name"));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Stores a new download, queued, in a file of its own, and starts the queued ones. */
    public void addDownload(String url, String name) {
        if (name == null) {
            name = URLUtil.guessFileName(url, null, null);
        }
        File folder = downloadFolder(LMvdApp.instance);
        DownloadItem item = new DownloadItem(0, name, url, null, DownloadItem.STATUS_QUEUED, 0);
        synchronized (LOCK) {
            repository().addDownload(item);
            // The empty file reserves the name; a name in use gets the id in front.
            File file = new File(folder, name);
            try {
                if (!file.createNewFile()) {
                    file = new File(folder, item.getId() + "-" + name);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            item.file = file.getPath();
            repository().updateDownload(item);
        }
        startQueued();
    }

    /** Stops the download if it runs and stores it paused. */
    public void pauseDownload(int id) {
        synchronized (LOCK) {
            DownloadItem item = repository().getDownload(id);
            if (item != null && item.getStatus() != DownloadItem.STATUS_FINISHED) {
                stop(id);
                item.setStatus(DownloadItem.STATUS_PAUSED);
                repository().updateDownload(item);
            }
        }
    }

    /** Stores the item's status (and progress); a status other than running stops its transfer. */
    public void updateDownload(DownloadItem item) {
        synchronized (LOCK) {
            DownloadItem stored = repository().getDownload(item.getId());
            if (stored == null || stored.getStatus() == DownloadItem.STATUS_FINISHED) {
                return;
            }
            if (item.getStatus() != DownloadItem.STATUS_RUNNING) {
                stop(item.getId());
            }
            repository().updateDownload(item);
        }
    }

    /** Queues a paused or failed download again and starts the queued ones. */
    public void resumeDownload(int id) {
        synchronized (LOCK) {
            DownloadItem item = repository().getDownload(id);
            if (item == null || item.getStatus() == DownloadItem.STATUS_FINISHED || transfers.containsKey(id)) {
                return;
            }
            item.setStatus(DownloadItem.STATUS_QUEUED);
            repository().updateDownload(item);
        }
        startQueued();
    }

    public static DownloadRepository repository() {
        return DownloadRepository.getInstance(LMvdApp.instance);
    }

    public static File downloadFolder(Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) {
            folder = new File(context.getFilesDir(), "downloads");
        }
        folder.mkdirs();
        return folder;
    }

    /** Starts, oldest first, the queued downloads the settings allow now. */
    public static void startQueued() {
        synchronized (LOCK) {
            Context context = LMvdApp.instance;
            SettingsPrefs prefs = new SettingsStore(context).getSettings();
            if (!prefs.isDownloadingEnabled()
                    || (!prefs.isMobileDataEnabled() && NetworkUtils.isMobileConnected(context))) {
                return;
            }
            int max = prefs.isDownloadLimitEnabled() ? prefs.getMaxDownloads() : Integer.MAX_VALUE;
            DownloadRepository repository = repository();
            for (DownloadItem item : repository.getDownloads()) {
                if (transfers.size() >= max) {
                    break;
                }
                if (item.getStatus() == DownloadItem.STATUS_QUEUED) {
                    item.setStatus(DownloadItem.STATUS_RUNNING);
                    repository.updateDownload(item);
                    Transfer transfer = new Transfer(repository, item);
                    transfers.put(item.getId(), transfer);
                    transfer.start();
                }
            }
        }
    }

    /**
     * Called with LOCK held: marks the transfer stopped, so it writes nothing more and ends without
     * storing a status, and closes its connection on a thread of its own (closing may wait for
     * its current read).
     */
    public static void stop(int id) {
        Transfer transfer = transfers.remove(id);
        if (transfer != null) {
            transfer.stopped = true;
            HttpURLConnection connection = transfer.connection;
            if (connection != null) {
                new Thread(connection::disconnect).start();
            }
        }
    }

    /** One download fetched over HTTP into its file. */
    public static class Transfer extends Thread {

        public final DownloadRepository repository;
        public final DownloadItem item;
        public volatile boolean stopped;
        public volatile HttpURLConnection connection;

        public Transfer(DownloadRepository repository, DownloadItem item) {
            this.repository = repository;
            this.item = item;
        }

        @Override
        public void run() {
            boolean ok;
            try {
                fetch();
                ok = true;
            } catch (IOException e) {
                ok = false;
            }
            synchronized (LOCK) {
                // A paused transfer has its status stored already.
                if (stopped) {
                    return;
                }
                transfers.remove(item.getId());
                item.setStatus(ok ? DownloadItem.STATUS_FINISHED : DownloadItem.STATUS_FAILED);
                if (ok) {
                    item.setProgress(100);
                }
                repository.updateDownload(item);
            }
            startQueued();
        }

        public void fetch() throws IOException {
            File file = new File(item.getFile());
            long done = file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(item.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            long length = connection.getContentLength();
            long total = length < 0 ? -1 : done + length;
            OutputStream out;
            synchronized (LOCK) {
                // A transfer stopped before its reply opens no file: truncating it would undo a resumed one.
                if (stopped) {
                    return;
                }
                out = new FileOutputStream(file, append);
            }
            try (out; InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while (!stopped && (read = in.read(buffer)) != -1) {
                    // Under the lock stop holds, so a read that returns after stop writes nothing.
                    synchronized (LOCK) {
                        if (stopped) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0 && (int) (done * 100 / total) != item.getProgress()) {
                            item.setProgress((int) (done * 100 / total));
                            repository.updateProgress(item.getId(), item.getProgress());
                        }
                    }
                }
            }
        }
    }
}
