package lorsaria;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import nativead.UnifiedAd;

import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.SecondSplashActivity;

public class SecondSplashNativeAdLoader implements UnifiedAd.OnLoadedListener {
    public final SecondSplashActivity activity;
    public final LinearLayout layout;
    public SecondSplashNativeAdLoader(SecondSplashActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
    @Override
    public void onAdLoaded(UnifiedAd nativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.s_ad_unit_admob_med, null);
        SecondSplashActivity.populateNativeAd(activity, nativeAd, adView);
        layout.removeAllViews();
        layout.addView(adView);
    }
}
