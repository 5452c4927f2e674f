/*
 * Native ad callback for the thank-you screen. Each loaded ad is inflated from
 * s_ad_unit_admob_exit with no parent and filled by ThankYouActivity.populateNativeAd. It then
 * becomes the container's only child, so a later load replaces the earlier ad view.
 */
package lorsaria;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThankYouActivity;

public class ThankYouNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ThankYouActivity activity;
    public final LinearLayout layout;
    public ThankYouNativeAdLoader(ThankYouActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.s_ad_unit_admob_exit, null);
        ThankYouActivity.populateNativeAd(activity, nativeAd, adView);
        layout.removeAllViews();
        layout.addView(adView);
    }
}
