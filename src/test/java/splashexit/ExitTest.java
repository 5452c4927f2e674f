/*
 * Robolectric tests that drive the exit, thank-you and more-apps activities through their
 * lifecycle, back presses, clicks and simulated connectivity broadcasts, then check the resulting
 * views, toasts, preferences and started intents. Delayed work such as toasts, ad callbacks and
 * animations runs at known points because each test advances the main looper with SplashTest.idle.
 * App lists come from SplashTest.apps, and the networkReceivers and backDialog helpers here are
 * shared across the tests. Around clicks that are meant to find no activity, Robolectric's
 * checkActivities switch is turned on, and it is turned off again afterwards so that later intents
 * are recorded instead of failing.
 */
package splashexit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import receiver.NetworkChangeReceiver;
import util.AppUtils;

import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ExitActivity;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.MoreAppsActivity;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThankYouActivity;

/** The exit, thank-you and more-apps screens. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void exitGridFailedFetchRefillAndOfflineImage() {
        ActivityController<ExitActivity> controller = Robolectric.buildActivity(ExitActivity.class).setup();
        ExitActivity a = controller.get();
        // The default network counts as connected, so this broadcast is the online case, and the
        // test expects it to leave AppUtils.appList empty with the no-data view showing.
        SplashTest.connectivityBroadcast(a);
        assertTrue(AppUtils.appList.isEmpty());
        assertEquals(View.VISIBLE, a.noDataView.getVisibility());

        // A second, shorter load must shrink the grid from 4 children to 2, and the list must
        // still use the adapter held in appAdapter.
        a.onAppsLoaded(SplashTest.apps(4));
        assertEquals(4, a.appList.getChildCount());
        a.onAppsLoaded(SplashTest.apps(2));
        assertSame(a.appAdapter, a.appList.getAdapter());
        assertEquals(2, a.appList.getChildCount());

        // The no-data view is hidden by hand first, so only the offline broadcast can make it
        // visible again.
        a.noDataView.setVisibility(View.GONE);
        SplashTest.setOnline(false);
        SplashTest.connectivityBroadcast(a);
        assertEquals(View.VISIBLE, a.noDataView.getVisibility());
        // Going offline keeps the two entries from the last onAppsLoaded call in AppUtils.appList.
        assertEquals(2, AppUtils.appList.size());

        // Without the pause/resume round, a receiver registered a second time on resume would go
        // unnoticed, because the count would have been checked only once.
        controller.pause().resume(); // one receiver while shown, none once gone
        assertEquals(1, networkReceivers());
        controller.pause().stop().destroy();
        assertEquals(0, networkReceivers());
    }

    /**
     * Counts the receivers registered on the application whose object is a NetworkChangeReceiver,
     * read from Robolectric's shadow of the application.
     */
    static long networkReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof NetworkChangeReceiver).count();
    }

    /**
     * Presses back and returns the most recently shown dialog, failing the test at once if that
     * dialog is not showing.
     */
    static Dialog backDialog(Activity a) {
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void exitDialogButtons() {
        ExitActivity a = Robolectric.buildActivity(ExitActivity.class).setup().get();
        Dialog dialog = backDialog(a);
        // Dismiss only closes the dialog, so the activity keeps running.
        dialog.findViewById(R.id.dialog_dismiss).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, so the store link fails and the toast path runs.
        shadowOf(a.getApplication()).checkActivities(true);
        dialog = backDialog(a);
        dialog.findViewById(R.id.dialog_download).performClick();
        // idle(0) runs the tasks already posted to the main looper, which is where the toast
        // becomes visible.
        SplashTest.idle(0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        // Rating from the dialog stores Rate_Dialog = true in the preferences file named after the
        // package.
        assertTrue(a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE).getBoolean("Rate_Dialog", false));
        assertFalse(dialog.isShowing());
        shadowOf(a.getApplication()).checkActivities(false);

        // The flags are compared with assertEquals, so NEW_TASK | CLEAR_TASK must be the only
        // flags set on the ThankYouActivity intent.
        backDialog(a).findViewById(R.id.tv_nothanks).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(a.isFinishing());
    }

    @Test
    public void thankYouNativeAdAndClose() {
        ThankYouActivity a = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        // After one second with no ad delivered, the native ad card is still hidden.
        SplashTest.idle(1000);
        View card = a.findViewById(R.id.cv_native_ad);
        assertEquals(View.GONE, card.getVisibility());

        ViewGroup container = a.findViewById(R.id.native_ad_container);
        // A plain colour drawable stands in for the image, and it is used both as the icon and as
        // the single entry of the image list.
        NativeAd.Image image = new NativeAd.Image(new ColorDrawable(0xff336699));
        // The test plays the ad SDK itself by calling the listeners stored on AdLoader.latest: the
        // native-ad callback first, then onAdLoaded.
        AdLoader.latest.unifiedNativeAdLoadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Headline", "Body", "Install", image, Collections.singletonList(image)));
        AdLoader.latest.adListener.onAdLoaded();
        assertEquals(View.VISIBLE, card.getVisibility());
        UnifiedNativeAdView adView = (UnifiedNativeAdView) container.getChildAt(0);
        assertEquals("Headline", ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals("Body", ((TextView) adView.getBodyView()).getText().toString());
        assertEquals("Install", ((Button) adView.getCallToActionView()).getText().toString());
        // The icon view shows because this ad was given an icon image.
        assertEquals(View.VISIBLE, adView.getIconView().getVisibility());
        assertNotNull(adView.getNativeAd());

        // The second ad has no body and no icon, and it must replace the first ad's view instead
        // of being added next to it, so the container keeps one child and the icon is hidden.
        AdLoader.latest.unifiedNativeAdLoadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Other", null, "Open", null, Collections.singletonList(image)));
        assertEquals(1, container.getChildCount());
        adView = (UnifiedNativeAdView) container.getChildAt(0);
        assertEquals("Other", ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals(View.GONE, adView.getIconView().getVisibility());

        a.yesView.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void moreAppsArrowReturnsOkAfterSlideOut() {
        MoreAppsActivity a = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        SplashTest.connectivityBroadcast(a);
        assertEquals(View.VISIBLE, a.noDataView.getVisibility());
        // The arrow starts the slide-out, and the activity only finishes after the animation time
        // has passed.
        a.arrowView.performClick();
        assertFalse(a.isFinishing());
        // the slide-out animations run to their end (1200 ms) under Robolectric's clock
        SplashTest.idle(1200);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
