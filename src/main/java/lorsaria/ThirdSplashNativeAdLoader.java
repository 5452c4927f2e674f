/*
 * Native ad callback for the third splash. Each loaded ad is inflated from s_ad_unit_admob_small
 * with no parent and filled by ThirdSplashActivity.populateNativeAdView. It then becomes the
 * container's only child.
 */
package lorsaria;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThirdSplashActivity;

public class ThirdSplashNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ThirdSplashActivity activity;
    public final LinearLayout layout;
    public ThirdSplashNativeAdLoader(ThirdSplashActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Every exception is swallowed. A failure while inflating or filling leaves the old
        // children in place, while one thrown by addView leaves the container empty.
        try {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.s_ad_unit_admob_small, null);
            ThirdSplashActivity.populateNativeAdView(activity, nativeAd, adView);
            layout.removeAllViews();
            layout.addView(adView);
        } catch (Exception ignored) {}
    }
}
