package lorsaria;

import ads.AdEventListener;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThirdSplashActivity;

public class ThirdSplashDismissListener extends AdEventListener {
    public final ThirdSplashActivity activity;
    public ThirdSplashDismissListener(ThirdSplashActivity activity) { this.activity = activity; }
    @Override public void onAdLoaded() {}
    @Override public void onAdOpened() {}
    @Override public void onAdClicked() {}
    @Override public void onAdClosed() { activity.interstitialHelper = null; }
    @Override public void onAdFailedToLoad(int errorCode) { activity.interstitialHelper = null; }
}
