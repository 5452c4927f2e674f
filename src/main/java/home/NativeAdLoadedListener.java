package home;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import nativead.UnifiedAd;

import ulike.freevideodownloader.videodownloader.allvideo.LMvdActivity;
import ulike.freevideodownloader.videodownloader.allvideo.R;

public class NativeAdLoadedListener implements UnifiedAd.OnLoadedListener {
    public final LMvdActivity activity;
    public final LinearLayout layout;
    public NativeAdLoadedListener(LMvdActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
    @Override
    public void onAdLoaded(UnifiedAd nativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.s_ad_unit_admob_small, null);
        LMvdActivity.populateNativeAd(activity, nativeAd, adView);
        layout.removeAllViews();
        layout.addView(adView);
    }
}
