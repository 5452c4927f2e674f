/*
 * Drives the download service end to end against a local HTTP server, run on loopback. Items are
 * handed over through the browser's download listener or through the service intent, and the
 * service is then run by hand. Each test polls the download repository until an item reaches the
 * status and progress it expects. The server serves a full file, a 404, and a slow file that
 * stalls halfway until a shared latch is opened. That stall lets tests pause, resume, limit and
 * hold transfers at a known byte offset. Settings and the reported network type are set beforehand
 * to check when queued items wait and when they start.
 */
package downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import ic.SettingsStore;
import ob.SettingsFragment;
import ulike.freevideodownloader.videodownloader.allvideo.LMvdActivity;
import ulike.freevideodownloader.videodownloader.allvideo.LMvdApp;
import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.J_ui.activities.MainActivity;
import ulike.freevideodownloader.videodownloader.allvideo.activity.MyDownloadsActivity;
import ulike.freevideodownloader.videodownloader.allvideo.download_feature.DownloadManager;
import vb.DownloadRepository;
import yb.DownloadItem;
import yb.SettingsPrefs;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Filled in serve() with a repeating pattern that is not constant, so a byte written at the
     * wrong offset or twice makes the file comparisons fail.
     */
    static final byte[] BODY = new byte[100000];
    /**
     * Half of BODY: the size a slow download has on disk when it stalls on a request without
     * Range.
     */
    static final int HALF = 50000;

    HttpServer server;
    String base;
    /**
     * Counts requests to every path, so tests can prove a file was fetched once and not earlier.
     */
    final AtomicInteger hits = new AtomicInteger();
    /**
     * Opened once, by a test or by stop(); until then every /slow response stalls at its middle.
     */
    final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void serve() throws IOException {
        for (int i = 0; i < BODY.length; i++) {
            BODY[i] = (byte) (i * 31);
        }
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each request its own thread, so a /slow request stalled on the latch
        // does not block later requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/clip.mp4", ex -> send(ex, 200, BODY, 0));
        server.createContext("/missing", ex -> send(ex, 404, null, 0));
        // Sends half of what is asked for (all, or the rest from a Range start), then the rest once released.
        server.createContext("/slow", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            // For bytes=50000- only the digits stay, so from is 50000 and middle is 75000. The
            // reply is a 206 of length 50000, of which 25000 bytes come before the stall.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            int middle = (from + BODY.length) / 2;
            hits.incrementAndGet();
            ex.sendResponseHeaders(range == null ? 200 : 206, BODY.length - from);
            // Write errors, as when a paused transfer drops its connection, are swallowed so the
            // exchange is still closed.
            try (OutputStream out = ex.getResponseBody()) {
                out.write(BODY, from, middle - from);
                out.flush();
                // The wait ends after ten seconds even if the latch is never opened, and the rest
                // is then written anyway.
                release.await(10, TimeUnit.SECONDS);
                out.write(BODY, middle, BODY.length - middle);
            } catch (IOException | InterruptedException ignored) {
            }
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void send(HttpExchange ex, int code, byte[] body, int from) throws IOException {
        hits.incrementAndGet();
        // A null body sends -1 as the length, which tells the server there is no body, as the 404
        // needs.
        ex.sendResponseHeaders(code, body == null ? -1 : body.length - from);
        if (body != null) {
            ex.getResponseBody().write(body, from, body.length - from);
        }
        ex.close();
    }

    @After
    public void stop() {
        // Opens the latch first so any stalled /slow handler can finish writing and close.
        release.countDown();
        synchronized (DownloadManager.LOCK) {
            // Stops each transfer still registered while holding the manager's lock; the ids are
            // copied first so stop may change the map during the loop.
            for (Integer id : DownloadManager.transfers.keySet().toArray(new Integer[0])) {
                DownloadManager.stop(id);
            }
        }
        server.stop(0);
    }

    /** Runs the service with what was handed to startService, as the system would. */
    void runService() {
        // Robolectric only records startService calls, so the next recorded intent is taken and
        // the service is created and started with it on this thread.
        Intent intent = shadowOf(LMvdApp.instance).getNextStartedService();
        Robolectric.buildService(DownloadManager.class, intent).create().startCommand(0, 1);
    }

    void hand(String path) {
        // Copies the app's service intent and adds the URL and a name made from the path, so /slow
        // becomes slow.bin.
        Intent intent = new Intent(LMvdApp.instance.downloadServiceIntent).putExtra("url", base + path);
        LMvdApp.instance.startService(intent.putExtra("name", path.substring(1) + ".bin"));
        runService();
    }

    DownloadItem await(int id, int status, int progress) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about ten seconds, reading the item fresh each
        // time. Progress is a lower bound, so a finished item also passes a wait for 50.
        for (int i = 0; i < 500; i++) {
            DownloadItem item = DownloadRepository.getInstance(LMvdApp.instance).getDownload(id);
            if (item.getStatus() == status && item.getProgress() >= progress) {
                return item;
            }
            Thread.sleep(20);
        }
        fail("download " + id + " never reached status " + status);
        // fail throws, so this return only satisfies the compiler.
        return null;
    }

    void save(boolean downloading, boolean mobile, int limit) {
        SettingsPrefs prefs = new SettingsPrefs();
        prefs.setDownloadingEnabled(downloading);
        prefs.setMobileDataEnabled(mobile);
        prefs.setDownloadLimitEnabled(limit > 0);
        // A limit of zero or less turns the limit off and stores 6 as the maximum.
        prefs.setMaxDownloads(limit > 0 ? limit : 6);
        new SettingsStore(LMvdApp.instance).saveSettings(prefs);
    }

    void network(int type) {
        ConnectivityManager manager = LMvdApp.instance.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    String row(ListView list, int position) {
        // Builds the row view for a position and reads its second text line, which holds the
        // status text such as Finished.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(android.R.id.text2))
                .getText().toString();
    }

    @Test
    public void browserDownloadIsFetchedListedInBothScreensAndOpens() throws Exception {
        // The ad filters count as updated today, so the browser fetches nothing.
        LMvdApp.instance.getSharedPreferences("settings", 0).edit().putString(LMvdApp.instance.getString(
                R.string.adFiltersLastUpdated), new SimpleDateFormat("dd MM yyyy", Locale.getDefault()).format(new Date())).commit();
        LMvdActivity activity = Robolectric.buildActivity(LMvdActivity.class).setup().get();
        WebView window = activity.browserFragment.newWindow();
        // Calls the listener as the WebView would; the Content-Disposition names the file
        // clip.mp4, which the item takes as its name.
        shadowOf(window).getDownloadListener().onDownloadStart(base + "/clip.mp4", "agent",
                "attachment; filename=\"clip.mp4\"", "video/mp4", BODY.length);
        // Each hand-over is run at once, so the clip gets id 1 and the 404 gets id 2.
        runService();
        shadowOf(window).getDownloadListener().onDownloadStart(base + "/missing", "agent", null, "video/mp4", 0);
        runService();
        DownloadItem done = await(1, DownloadItem.STATUS_FINISHED, 100);
        await(2, DownloadItem.STATUS_FAILED, 0);
        assertEquals("clip.mp4", done.getName());
        assertArrayEquals(BODY, Files.readAllBytes(new File(done.getFile()).toPath()));

        activity.showDownloads();
        // Lets the fragment transaction posted by showDownloads run before the fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        DownloadsFragment downloads = (DownloadsFragment) activity.getFragmentManager().findFragmentByTag("Downloads");
        // The browser's list shows both items, finished first.
        assertEquals(2, downloads.listView.getAdapter().getCount());
        assertEquals("Finished", row(downloads.listView, 0));
        assertEquals("Failed", row(downloads.listView, 1));

        MyDownloadsActivity mine = Robolectric.buildActivity(MyDownloadsActivity.class).setup().get();
        ListView list = ((DownloadsFragment) mine.getFragmentManager().findFragmentById(android.R.id.content)).listView;
        // The downloads screen lists one item, the finished one, which the click then opens.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://" + mine.getPackageName() + ".provider/root" + done.getFile(), open.getData().toString());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("video/mp4", open.getType());
    }

    @Test
    public void pauseStopsTheTransferAndResumeFetchesTheRest() throws Exception {
        // Both slow files stall at 50000 bytes, which is 50 percent, with both transfers still
        // open.
        hand("/slow");
        hand("/slow");
        await(1, DownloadItem.STATUS_RUNNING, 50);
        await(2, DownloadItem.STATUS_RUNNING, 50);
        // The live transfer threads are kept to check later that pausing ended them.
        DownloadManager.Transfer first = DownloadManager.transfers.get(1);
        DownloadManager.Transfer second = DownloadManager.transfers.get(2);
        LMvdApp.instance.downloadService.pauseDownload(1);
        LMvdApp.instance.downloadService.pauseDownload(2);
        // Pausing sets the stored status at once, while the stalled read has not yet returned.
        assertEquals(DownloadItem.STATUS_PAUSED, DownloadRepository.getInstance(LMvdApp.instance).getDownload(1).getStatus());
        // The first is paused and resumed twice, each time while the stopped transfer waits in a read.
        LMvdApp.instance.downloadService.resumeDownload(1);
        // Resuming asks from byte 50000, and the server stalls at 75000, which is 75 percent, on a
        // third transfer.
        await(1, DownloadItem.STATUS_RUNNING, 75);
        DownloadManager.Transfer appending = DownloadManager.transfers.get(1);
        LMvdApp.instance.downloadService.pauseDownload(1);
        LMvdApp.instance.downloadService.resumeDownload(1);
        // What the stopped transfers read after this is written nowhere.
        release.countDown();
        for (DownloadManager.Transfer transfer : new DownloadManager.Transfer[]{first, second, appending}) {
            // Each stopped transfer must end within five seconds of the release rather than keep
            // running.
            transfer.join(5000);
            assertFalse(transfer.isAlive());
        }
        DownloadItem done = await(1, DownloadItem.STATUS_FINISHED, 100);
        // Item 1 holds exactly the served bytes, so nothing the stopped transfers read reached its
        // file.
        assertArrayEquals(BODY, Files.readAllBytes(new File(done.getFile()).toPath()));
        DownloadItem paused = await(2, DownloadItem.STATUS_PAUSED, 50);
        // Item 2 stays paused with exactly HALF bytes on disk, so its stopped transfer wrote
        // nothing after the pause.
        assertEquals(HALF, new File(paused.getFile()).length());

        // The latch is already open, so the resumed request gets the rest without stalling.
        LMvdApp.instance.downloadService.resumeDownload(2);
        done = await(2, DownloadItem.STATUS_FINISHED, 100);
        assertArrayEquals(BODY, Files.readAllBytes(new File(done.getFile()).toPath()));
    }

    @Test
    public void downloadingOffOrMobileOffOnMobileStartsNone() throws Exception {
        // With downloading off, the first hand-over is stored but held.
        save(false, true, 0);
        hand("/clip.mp4");
        network(ConnectivityManager.TYPE_MOBILE);
        // Downloading is on but mobile data is off while the network is mobile, so the second
        // waits too.
        save(true, false, 0);
        hand("/clip.mp4");
        assertTrue(DownloadManager.transfers.isEmpty());
        DownloadRepository repository = DownloadRepository.getInstance(LMvdApp.instance);
        for (DownloadItem item : repository.getDownloads()) {
            assertEquals(DownloadItem.STATUS_QUEUED, item.getStatus());
        }
        // On Wi-Fi the next hand-over starts the waiting ones too.
        network(ConnectivityManager.TYPE_WIFI);
        hand("/clip.mp4");
        for (int id = 1; id <= 3; id++) {
            await(id, DownloadItem.STATUS_FINISHED, 100);
        }
        // Three hits show each file was fetched exactly once, and none before Wi-Fi.
        assertEquals(3, hits.get());
    }

    @Test
    public void settingsScreenStartsTheQueuedOnesItNowAllows() throws Exception {
        // With downloading off and a limit of one, both hand-overs wait.
        save(false, true, 1);
        hand("/slow");
        hand("/clip.mp4");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // Turning downloading on starts the slow file, which stalls, and the limit of one keeps
        // the clip queued.
        settings.downloadingSwitch.performClick();
        await(1, DownloadItem.STATUS_RUNNING, 50);
        assertEquals(DownloadItem.STATUS_QUEUED, DownloadRepository.getInstance(LMvdApp.instance).getDownload(2).getStatus());
        // Turning the limit off lets the clip start beside the stalled slow file.
        settings.downloadLimitSwitch.performClick();
        await(2, DownloadItem.STATUS_FINISHED, 100);

        network(ConnectivityManager.TYPE_WIFI);
        settings.mobileSwitch.performClick();
        network(ConnectivityManager.TYPE_MOBILE);
        hand("/clip.mp4");
        // On mobile with mobile data off, the third hand-over waits.
        assertEquals(DownloadItem.STATUS_QUEUED, DownloadRepository.getInstance(LMvdApp.instance).getDownload(3).getStatus());
        settings.mobileSwitch.performClick();
        await(3, DownloadItem.STATUS_FINISHED, 100);
        // One request went to the slow file and one to each clip.
        assertEquals(3, hits.get());
    }

    @Test
    public void limitHoldsAndTheNextStartsWhenOneEnds() throws Exception {
        save(true, true, 1);
        hand("/slow");
        hand("/slow");
        await(1, DownloadItem.STATUS_RUNNING, 50);
        // Gives a second transfer started too early time to show up before the checks that it is
        // still queued and was never requested.
        Thread.sleep(200);
        assertEquals(DownloadItem.STATUS_QUEUED, DownloadRepository.getInstance(LMvdApp.instance).getDownload(2).getStatus());
        assertEquals(1, hits.get());
        release.countDown();
        await(1, DownloadItem.STATUS_FINISHED, 100);
        // Once the first ends, the second starts without another hand-over and is fetched whole,
        // since the latch is open.
        DownloadItem second = await(2, DownloadItem.STATUS_FINISHED, 100);
        assertArrayEquals(BODY, Files.readAllBytes(new File(second.getFile()).toPath()));
        // Transfers that have ended are removed from the shared map.
        assertTrue(DownloadManager.transfers.isEmpty());
    }
}
