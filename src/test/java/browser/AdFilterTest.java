/*
 * Robolectric tests of the ad-filter update that LMvdActivity runs at startup. Each test starts a
 * local HTTP server serving a small host list, points the updater's URL setting at it and writes
 * an old list to the filter file; startAndWait then builds the home and waits for the update's
 * dialog to close. One test follows a successful fetch through blocking, a download and a second
 * start; the other checks what a server error leaves behind.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ulike.freevideodownloader.videodownloader.allvideo.LMvdActivity;
import ulike.freevideodownloader.videodownloader.allvideo.R;

@RunWith(RobolectricTestRunner.class)
public class AdFilterTest {

    HttpServer server;
    /**
     * hits counts requests to /filters; status is volatile because the server thread reads it
     * while a test sets it.
     */
    final AtomicInteger hits = new AtomicInteger();
    volatile int status = 200;
    Context app;
    SharedPreferences settings;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress when the URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/filters", exchange -> {
            hits.incrementAndGet();
            // A comment line, a hosts-file line with an address before the host, and a bare host:
            // the tests expect both hosts to be blocked.
            byte[] body = "# ad hosts\n0.0.0.0 ads.new.example\ntrack.example\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        settings = app.getSharedPreferences("settings", 0);
        // commit writes synchronously, so the setting is in place before the activity reads it.
        settings.edit().putString(AdFilterUpdater.URL_SETTING,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/filters").commit();
        // The old list lets the tests tell a replaced list from a kept one.
        try (OutputStream out = new FileOutputStream(new File(app.getFilesDir(), AdBlocker.FILE_NAME))) {
            out.write("ads.old.example\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Starts the home and waits until the update's wait dialog, if any, is dismissed. */
    LMvdActivity startAndWait() throws InterruptedException {
        LMvdActivity a = Robolectric.buildActivity(LMvdActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The fetch runs off the main thread, so this polls up to 500 times 10 ms, 5 s in all,
        // idling the main looper each round so posted work such as the dismissal can run.
        for (int i = 0; i < 500 && dialog != null && dialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog != null && dialog.isShowing());
        return a;
    }

    String storedDay() {
        return settings.getString(app.getString(R.string.adFiltersLastUpdated), null);
    }

    @Test
    public void updatesOncePerDayAndBlocksListedHosts() throws Exception {
        LMvdActivity a = startAndWait();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, hits.get());
        assertNotNull(storedDay());
        AdBlocker blocker = a.browserFragment.adBlocker;
        // A subdomain of a listed host counts as an ad.
        assertTrue(blocker.isAd("https://cdn.ads.new.example/x.js"));
        // The old host no longer matches, so the fetched list replaced the file's list instead of
        // adding to it.
        assertFalse(blocker.isAd("https://ads.old.example/x.js"));

        a.browserFragment.openUrl("https://news.example/");
        WebView page = a.browserFragment.webView;
        WebResourceResponse blocked = shadowOf(page).getWebViewClient()
                .shouldInterceptRequest(page, request("https://track.example/pixel.gif"));
        // A blocked request gets a response with an empty body; a null response lets the WebView
        // load the resource itself.
        assertEquals(-1, blocked.getData().read());
        assertNull(shadowOf(page).getWebViewClient().shouldInterceptRequest(page, request("https://news.example/a.css")));

        // a download goes to the download service
        shadowOf(page).getDownloadListener().onDownloadStart("https://files.example/v/clip.mp4", "agent",
                null, "video/mp4", 10);
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals("https://files.example/v/clip.mp4", service.getStringExtra("url"));
        // The name expected is clip.mp4, the last path segment of the URL.
        assertEquals("clip.mp4", service.getStringExtra("name"));
        assertEquals("ulike.freevideodownloader.videodownloader.allvideo.download_feature.DownloadManager",
                service.getComponent().getClassName());

        // the list was saved, and a second start the same day does not fetch
        assertTrue(new AdBlocker(app).isAd("http://ads.new.example/"));
        startAndWait();
        assertEquals(1, hits.get());
    }

    @Test
    public void failedFetchKeepsOldListAndStoresNoDay() throws Exception {
        // The server still sends the body but with status 500, so only the status marks the
        // failure.
        status = 500;
        LMvdActivity a = startAndWait();
        assertEquals(1, hits.get());
        assertNull(storedDay());
        assertTrue(a.browserFragment.adBlocker.isAd("https://ads.old.example/x.js"));
        assertFalse(a.browserFragment.adBlocker.isAd("https://ads.new.example/x.js"));
    }

    /**
     * Builds a GET sub-frame request for the given URL, with no headers, redirect or gesture.
     */
    static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
