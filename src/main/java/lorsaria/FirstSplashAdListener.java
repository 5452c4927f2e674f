/*
 * An AdListener tied to a FirstSplashActivity whose open, close, load, click and load-failure
 * callbacks all do nothing, so ad events leave the activity unchanged.
 */
package lorsaria;

import com.google.android.gms.ads.AdListener;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.FirstSplashActivity;

public class FirstSplashAdListener extends AdListener {
    public final FirstSplashActivity activity;
    public FirstSplashAdListener(FirstSplashActivity activity) { this.activity = activity; }
    @Override public void onAdOpened() {}
    @Override public void onAdClosed() {}
    @Override public void onAdLoaded() {}
    @Override public void onAdClicked() {}
    @Override public void onAdFailedToLoad(int errorCode) {}
}
