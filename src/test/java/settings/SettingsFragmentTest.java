/*
 * Checks the settings screen hosted in MainActivity through Robolectric. Results are read back
 * from the settings store and the download repository. Switch clicks are checked for what they
 * store and what they do to stored downloads. The limit and engine dialogs are checked for the
 * values they save, and the help, contact, share and rate rows for the dialog or intent they
 * produce. The update check runs against a local HTTP server reached as a proxy, with the reply
 * and its timing set per case through shared fields.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import ob.SettingsFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import ic.AppInfo;
import ic.SettingsStore;
import ulike.freevideodownloader.videodownloader.allvideo.J_ui.activities.MainActivity;
import ulike.freevideodownloader.videodownloader.allvideo.R;
import vb.DownloadRepository;
import yb.DownloadItem;
import yb.SettingsPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Kept so the update test can take the activity through pause, stop and destroy.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    SettingsFragment fragment;
    /**
     * Body the update server sends; null makes it answer 500 with no body.
     */
    String reply;
    /**
     * Starts at count zero so the server answers at once; a test replaces it with a count of one
     * to hold a reply back.
     */
    CountDownLatch held = new CountDownLatch(0);

    @Before
    public void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    SettingsPrefs stored() {
        // Reads fresh from storage, so asserts see what was saved and not just the switch state.
        return new SettingsStore(activity).getSettings();
    }

    DownloadItem download() {
        // Adds a record straight to the repository as running at 10 percent, without handing
        // anything to the service.
        DownloadItem item = new DownloadItem(0, "a.mp4", "http://127.0.0.1:1/a.mp4", "/none", DownloadItem.STATUS_RUNNING, 10);
        DownloadRepository.getInstance(activity).addDownload(item);
        return item;
    }

    int status(DownloadItem item) {
        return DownloadRepository.getInstance(activity).getDownload(item.getId()).getStatus();
    }

    AlertDialog dialog() {
        // Idles the main looper so a posted dialog is shown, then returns the latest alert dialog,
        // or null if none was shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    void network(int type) {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        // A negative type reports no active network, as when offline.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            // Each round idles the main looper so results posted from background work run before
            // the check; it gives up after about ten seconds.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    @Test
    public void downloadingOffPausesEveryDownloadAndIsKept() {
        DownloadItem first = download();
        DownloadItem second = download();
        // One click turns downloading off, stores that and pauses every running download.
        fragment.downloadingSwitch.performClick();
        assertFalse(stored().isDownloadingEnabled());
        assertEquals(DownloadItem.STATUS_PAUSED, status(first));
        assertEquals(DownloadItem.STATUS_PAUSED, status(second));

        // A fresh activity takes the switch state from storage, and getInstance returns the newest
        // activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsFragment reopened = (SettingsFragment) again.getFragmentManager().findFragmentById(android.R.id.content);
        assertFalse(reopened.downloadingSwitch.isChecked());
        assertSame(again, MainActivity.getInstance());
    }

    @Test
    public void mobileOffAsksOnlyOnMobileWithDownloads() {
        // With no downloads, turning mobile data off needs no confirmation.
        fragment.mobileSwitch.performClick();
        assertFalse(stored().isMobileDataEnabled());
        assertNull(dialog());
        fragment.mobileSwitch.performClick();
        assertTrue(stored().isMobileDataEnabled());

        DownloadItem item = download();
        network(ConnectivityManager.TYPE_WIFI);
        // On Wi-Fi, even with a running download, mobile data is turned off without a dialog.
        fragment.mobileSwitch.performClick();
        assertNull(dialog());
        assertFalse(stored().isMobileDataEnabled());
        fragment.mobileSwitch.performClick();

        network(ConnectivityManager.TYPE_MOBILE);
        // On mobile with a running download a dialog asks first; cancelling keeps mobile data on
        // and the download running.
        fragment.mobileSwitch.performClick();
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(fragment.mobileSwitch.isChecked());
        assertTrue(stored().isMobileDataEnabled());
        assertEquals(DownloadItem.STATUS_RUNNING, status(item));

        fragment.mobileSwitch.performClick();
        // Confirming turns mobile data off and pauses the download.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(fragment.mobileSwitch.isChecked());
        assertFalse(stored().isMobileDataEnabled());
        assertEquals(DownloadItem.STATUS_PAUSED, status(item));
    }

    @Test
    public void limitSwitchShowsTheMaxCardAndTheDialogStoresTheMax() {
        assertEquals(View.GONE, fragment.maxDownloadCard.getVisibility());
        fragment.downloadLimitSwitch.performClick();
        assertEquals(View.VISIBLE, fragment.maxDownloadCard.getVisibility());
        assertTrue(stored().isDownloadLimitEnabled());

        fragment.maxDownloadText.performClick();
        // List item 2 stores a maximum of 3 and shows it.
        shadowOf(dialog()).clickOnItem(2);
        assertEquals(3, stored().getMaxDownloads());
        assertEquals("3", fragment.maxDownloadText.getText().toString());

        fragment.downloadLimitSwitch.performClick();
        assertEquals(View.GONE, fragment.maxDownloadCard.getVisibility());
        assertFalse(stored().isDownloadLimitEnabled());
        // Turning the limit off hides the card and resets the stored maximum to 6.
        assertEquals(6, stored().getMaxDownloads());
    }

    @Test
    public void engineDialogStoresTheChoiceAndShowsItsName() {
        fragment.engineButton.performClick();
        // Index 1 is stored as the engine, and its name comes from the same index of the engine
        // array.
        shadowOf(dialog()).clickOnItem(1);
        assertEquals(1, stored().getEngine());
        assertEquals(activity.getResources().getStringArray(R.array.engine)[1], fragment.engineNameView.getText().toString());
    }

    @Test
    public void versionHelpContactShareAndRate() {
        assertEquals(AppInfo.getVersionName(activity), fragment.versionText.getText().toString());
        // The mail subject checked below ends with this version name.
        assertEquals("1.0", AppInfo.getVersionName(activity));

        fragment.helpLayout.performClick();
        assertEquals(activity.getString(R.string.how_to_use_this_app), shadowOf(dialog()).getTitle().toString());
        assertNotNull(shadowOf(dialog()).getView());

        fragment.contactLayout.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@developer.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("(Version 1.0)"));

        fragment.shareLayout.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser that wraps the send intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.sharetext), share.getStringExtra(Intent.EXTRA_TEXT));

        fragment.rateLayout.performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void updateCheckWithFailedNewerAndSameReplyOfflineAndLeaving() throws Exception {
        // With no network the check ends at a toast and sends no request.
        network(-1);
        fragment.updatesLayout.performClick();
        assertEquals(activity.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
        network(ConnectivityManager.TYPE_WIFI);

        // A device refuses plain http unless the manifest allows it.
        assertTrue((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC) != 0);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Waits on held so a test can delay the reply.
        server.createContext("/HDV_Settings.php", ex -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            // A length of -1 means no body.
            ex.sendResponseHeaders(reply == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // Plain-http requests now go through this server as their proxy, whatever host they name;
        // finally clears this so later tests connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            String error = activity.getString(R.string.updateerror);
            fragment.updatesLayout.performClick();
            // The toast text can be null, so String.valueOf turns it into text for the compare.
            await(() -> error.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

            int code = AppInfo.getVersionCode(activity);
            // A version code one above the installed one counts as newer.
            reply = "{\"success\":1,\"data\":[{\"Version_Code\":" + (code + 1) + ",\"Version_Name\":\"9.9\"}]}";
            fragment.updatesLayout.performClick();
            // The latest alert dialog can be the wait dialog while the check runs, so the wait
            // skips it.
            await(() -> dialog() != fragment.progressDialog && dialog().isShowing());
            assertEquals(activity.getString(R.string.updatetitle), shadowOf(dialog()).getTitle().toString());
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("market://details?id=" + activity.getPackageName(),
                    shadowOf(activity).getNextStartedActivity().getDataString());

            // An equal version code gets the no-update dialog.
            reply = "{\"success\":1,\"data\":[{\"Version_Code\":" + code + ",\"Version_Name\":\"1.0\"}]}";
            fragment.updatesLayout.performClick();
            await(() -> dialog() != fragment.progressDialog && dialog().isShowing());
            assertEquals(activity.getString(R.string.noup), shadowOf(dialog()).getTitle().toString());

            // A failed reply after a successful one ends in the error toast too.
            ShadowToast.reset();
            reply = null;
            fragment.updatesLayout.performClick();
            await(() -> error.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

            // Back closes the wait dialog and leaves the screen before the reply: it is dropped.
            ShadowToast.reset();
            held = new CountDownLatch(1);
            fragment.updatesLayout.performClick();
            // The wait dialog is cancelled and the activity destroyed while the server still holds
            // its reply.
            fragment.progressDialog.cancel();
            controller.pause().stop().destroy();
            held.countDown();
            AtomicBoolean replied = new AtomicBoolean();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> replied.set(true)); // runs after the check
            await(replied::get);
            // Idles once more so any posted result would run; none may show a toast.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowToast.getLatestToast());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }
}
