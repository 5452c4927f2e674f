/*
 * Puts each loaded native ad into the given layout. It inflates the small ad view, lets the
 * activity's populateNativeAd fill it, and then replaces whatever the layout held.
 */
package home;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ulike.freevideodownloader.videodownloader.allvideo.LMvdActivity;
import ulike.freevideodownloader.videodownloader.allvideo.R;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final LMvdActivity activity;
    public final LinearLayout layout;
    public NativeAdLoadedListener(LMvdActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Inflated with a null parent, so the view has no layout params until addView attaches it.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.s_ad_unit_admob_small, null);
        LMvdActivity.populateNativeAd(activity, nativeAd, adView);
        // Clearing first keeps at most one ad view in the layout when another ad loads.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
