/*
 * Robolectric tests for the three splash screens, plus the helpers that ExitTest and PromoTest
 * also call. The helpers work as follows: idle advances the main looper clock, setOnline can only
 * switch the default connected network off, connectivityBroadcast sends CONNECTIVITY_ACTION and
 * runs the receivers, apps builds AppItem lists whose market links end in id=com.example.appN, and
 * nextComponent reads the class of the next started activity. reset clears the static app lists
 * and links in AppConfig and AppPrefs before each test, so values set by one test do not leak into
 * the next. Each test then drives one activity through clicks, back presses and looper time and
 * checks the toasts, preferences and started intents.
 */
package splashexit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.promo.ThirdSplashGridAdapter;
import config.AppConfig;
import model.AppItem;
import util.AppPrefs;

import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.activity.DisclaimerActivity;
import ulike.freevideodownloader.videodownloader.allvideo.activity.MyDownloadsActivity;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ExitActivity;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.FirstSplashActivity;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.SecondSplashActivity;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThirdSplashActivity;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.WebActivity;

/** The three splash screens. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Moves Robolectric's main-looper clock forward by ms and runs every task due by then; idle(0)
     * runs only the tasks that are already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Passing true changes nothing, so this cannot bring a connection back; it only clears the
     * active network, which makes getActiveNetworkInfo return null.
     */
    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    /**
     * Broadcasts to every receiver registered for CONNECTIVITY_ACTION, then runs the looper so
     * their onReceive calls happen before the caller's assertions.
     */
    static void connectivityBroadcast(Activity a) {
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
    }

    static AppItem app(String name, String pkg) {
        AppItem item = new AppItem();
        item.name = name;
        // The market link carries the package after id=, which is where the click records and
        // installed checks read it from.
        item.url = "market://details?id=" + pkg;
        item.description = "about " + name;
        return item;
    }

    static ArrayList<AppItem> apps(int n) {
        ArrayList<AppItem> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(app("App " + i, "com.example.app" + i));
        }
        return list;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call moves on to the next one.
     * It gives null when nothing was started or when the intent names no component.
     */
    static String nextComponent(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    @Before
    public void reset() {
        AppConfig.loadedApps = new ArrayList<>();
        AppConfig.promoApps = new ArrayList<>();
        AppPrefs.privacyLink = null;
        AppPrefs.acLink = null;
    }

    @Test
    public void firstSplashSendsNameOnceIgnoresBackAndHandsOverAfterFiveSeconds() {
        FirstSplashActivity a = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        // The gm value "1" is written during setup; the test name says it is only sent once.
        assertEquals("1", a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE).getString("gm", ""));
        a.onBackPressed();
        // The back press is ignored. At 4900 ms nothing has started yet; the extra 100 ms reaches
        // 5000 ms, when SecondSplashActivity starts and the splash finishes.
        idle(4900);
        assertFalse(a.isFinishing());
        assertNull(nextComponent(a));
        idle(100);
        assertEquals(SecondSplashActivity.class.getName(), nextComponent(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void secondSplashShowsEmptyListOnFailedFetchAndArrowOpensThirdSplash() {
        SecondSplashActivity a = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        // After 2.2 s the fetch has produced no apps, so the list adapter reports 0 items and the
        // native ad card stays hidden.
        idle(2200);
        RecyclerView list = a.findViewById(R.id.rvAppList);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.cv_native_ad).getVisibility());
        a.onAppsLoaded(apps(2));
        assertEquals(2, list.getChildCount());
        a.arrowView.performClick();
        assertEquals(ThirdSplashActivity.class.getName(), nextComponent(a));
        assertTrue(a.isFinishing());
    }

    /**
     * Clicks the grid item at position and checks that the static selectedTargetId records it. It
     * then runs 350 ms of looper time so the menu action that follows can take place.
     */
    void tapMenu(ThirdSplashActivity a, int position) {
        RecyclerView.ViewHolder holder = a.picker.findViewHolderForAdapterPosition(position);
        ((ThirdSplashGridAdapter.ImageViewHolder) holder).containerView.performClick();
        assertEquals(position, ThirdSplashActivity.selectedTargetId);
        idle(350);
    }

    @Test
    public void thirdSplashMenuActions() {
        ThirdSplashActivity a = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        tapMenu(a, 0);
        // Share is item 0. The share intent is wrapped in a chooser, its stream uri comes from the
        // package's ".provider" authority, its text ends with this app's store id, and a non-empty
        // image.png has been written to the external cache.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(a.getPackageName() + ".provider", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + a.getPackageName()));
        assertTrue(new File(a.getExternalCacheDir(), "image.png").length() > 0);

        // Item 1 with no loaded apps only shows the error toast. With one loaded app and acLink
        // set, the second tap opens acLink.
        tapMenu(a, 1);
        assertEquals("Something went wrong. Try after some time.", ShadowToast.getTextOfLatestToast());
        AppConfig.loadedApps = apps(1);
        AppPrefs.acLink = "https://play.google.com/store/apps/dev?id=1";
        tapMenu(a, 1);
        assertEquals(AppPrefs.acLink, shadowOf(a).getNextStartedActivity().getDataString());

        tapMenu(a, 2);
        assertEquals(DisclaimerActivity.class.getName(), nextComponent(a));
        tapMenu(a, 3);
        assertEquals(MyDownloadsActivity.class.getName(), nextComponent(a));

        // Item 4 rates the app: with no store activity, the toast appears and Rate_Dialog is still
        // stored as true.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapMenu(a, 4);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        assertTrue(a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE).getBoolean("Rate_Dialog", false));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // Item 5 with no privacy link shows the connection toast; once privacyLink is set, it
        // opens WebActivity.
        tapMenu(a, 5);
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        AppPrefs.privacyLink = "https://policy.example/privacy";
        tapMenu(a, 5);
        assertEquals(WebActivity.class.getName(), nextComponent(a));
    }

    @Test
    public void thirdSplashMoreAppsDialogWaitDialogAndBack() {
        ThirdSplashActivity a = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        a.moreAppsButton.performClick(); // before any fetch reports
        assertEquals("No Data Found!!", ShadowToast.getTextOfLatestToast());
        // the FB interstitial's wait dialog opens at 1 s and closes on its "no fill"
        idle(1000);
        // Both the dialog and the interstitial field are cleared once the no-fill callback has
        // run.
        assertFalse(a.progressDialog.isShowing());
        assertNull(a.adInterstitial);

        // online: both fetches fail (hidden address) and leave empty lists and the no-data image
        connectivityBroadcast(a);
        // With the no-data image showing and the more-apps text hidden, the button still only
        // toasts "No Data Found!!".
        assertEquals(View.VISIBLE, a.noDataImage.getVisibility());
        assertEquals(View.GONE, a.moreAppsText.getVisibility());
        a.moreAppsButton.performClick();
        assertEquals("No Data Found!!", ShadowToast.getTextOfLatestToast());

        // Loading one app through the second callback is enough for the button to open the ad
        // dialog, titled with that app's name.
        a.onAppsLoaded2(apps(1));
        a.moreAppsButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("App 0", ((TextView) dialog.findViewById(R.id.dialog_ad_title)).getText().toString());
        // The download button opens the app's link and closes the dialog.
        dialog.findViewById(R.id.dialog_download).performClick();
        assertEquals(a.apps.get(0).url, shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        // Offline, the button toasts the connection message instead of opening the dialog.
        setOnline(false);
        a.moreAppsButton.performClick();
        assertEquals("Check Your Internet Conncetion!!!", ShadowToast.getTextOfLatestToast());

        // Back from the third splash starts ExitActivity and finishes this screen.
        a.onBackPressed();
        assertEquals(ExitActivity.class.getName(), nextComponent(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void promoPagerAdvancesAndCycles() {
        ThirdSplashActivity a = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        // With three pages the pager first moves at 1500 ms and then every 1000 ms: page 1 at
        // 1500, page 2 at 2500, and back to page 0 at 3500.
        a.onAppsLoaded(apps(3));
        assertEquals(3, a.viewPager.getAdapter().getCount());
        assertEquals(0, a.viewPager.getCurrentItem());
        idle(1500);
        assertEquals(1, a.viewPager.getCurrentItem());
        idle(1000);
        assertEquals(2, a.viewPager.getCurrentItem());
        idle(1000);
        assertEquals(0, a.viewPager.getCurrentItem());
        // With cycling off, the next 3000 ms move the pager 0 to 1 to 2, and it then stays on 2
        // instead of wrapping.
        a.viewPager.setCycle(false);
        idle(3000);
        assertEquals(2, a.viewPager.getCurrentItem());
    }
}
