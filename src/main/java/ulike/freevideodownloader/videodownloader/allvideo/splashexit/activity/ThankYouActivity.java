/*
 * A full-screen closing page: it loads a native ad through SecondSplashActivity's shared loader,
 * wires the yes label to a close listener and starts its bounce after one second.
 */
package ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import lorsaria.ThankYouBounceAnim;
import lorsaria.ThankYouCallback;
import lorsaria.ThankYouCardListener;
import lorsaria.ThankYouCloseListener;
import lorsaria.ThankYouNativeAdLoader;

import ulike.freevideodownloader.videodownloader.allvideo.R;

/**
 * Last screen after the exit dialog's "no thanks": a native ad card and a bouncing "yes" that
 * closes the app's last activity.
 */
public class ThankYouActivity extends AppCompatActivity {

    public TextView yesView;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_thank_you);

        LinearLayout adFrame = (LinearLayout) findViewById(R.id.native_ad_container);
        // Reuses the second splash's loader with this screen's own listeners; only the ad frame is
        // passed, no card view.
        SecondSplashActivity.loadNativeAd(this, new ThankYouNativeAdLoader(this, adFrame), new ThankYouCardListener(this));

        yesView = findViewById(R.id.tv_yes);
        yesView.setOnClickListener(new ThankYouCloseListener(this));
        handler = new Handler();
        // Runs 1000 ms after onCreate unless onDestroy removes it first.
        handler.postDelayed(new ThankYouBounceAnim(this), 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pending bounce so it never runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Fills s_ad_unit_admob_exit as the second splash fills its ad view.
     */
    public static void populateNativeAd(ThankYouActivity thankYouActivity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Same filling as the second splash; only the video callbacks differ, bound to this
        // activity.
        SecondSplashActivity.fillNativeAdView(nativeAd, adView, new ThankYouCallback(thankYouActivity));
    }
}
