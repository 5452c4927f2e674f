// Stand-in for the AdMob UnifiedNativeAd: the ad's assets, and the listener an AdLoader hands it to.
// No ad is ever made by the stand-in SDK; a test may make one and hand it to the app's listener.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.ArrayList;
import java.util.List;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public String advertiser;
    public String body;
    public String callToAction;
    public String headline;
    public String price;
    public Double starRating;
    public String store;
    public NativeAd.Image icon;
    public List<NativeAd.Image> images;
    public VideoController videoController = new VideoController();

    /** An ad with these assets; advertiser, price, star rating and store stay null. */
    public UnifiedNativeAd(String headline, String body, String callToAction, NativeAd.Image icon, List<NativeAd.Image> images) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.images = images == null ? new ArrayList<>() : images;
    }

    public String getAdvertiser() { return advertiser; }

    public String getBody() { return body; }

    public String getCallToAction() { return callToAction; }

    public String getHeadline() { return headline; }

    public String getPrice() { return price; }

    public Double getStarRating() { return starRating; }

    public String getStore() { return store; }

    public NativeAd.Image getIcon() { return icon; }

    public List<NativeAd.Image> getImages() { return images; }

    public VideoController getVideoController() { return videoController; }
}
