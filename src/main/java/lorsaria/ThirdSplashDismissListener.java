/*
 * AdListener for the third splash that sets the activity's interstitialHelper to null when the ad
 * closes or fails to load, which stops ThirdSplashMenuAction from showing it; the other callbacks
 * do nothing.
 */
package lorsaria;

import com.google.android.gms.ads.AdListener;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThirdSplashActivity;

public class ThirdSplashDismissListener extends AdListener {
    public final ThirdSplashActivity activity;
    public ThirdSplashDismissListener(ThirdSplashActivity activity) { this.activity = activity; }
    @Override public void onAdLoaded() {}
    @Override public void onAdOpened() {}
    @Override public void onAdClicked() {}
    @Override public void onAdClosed() { activity.interstitialHelper = null; }
    @Override public void onAdFailedToLoad(int errorCode) { activity.interstitialHelper = null; }
}
