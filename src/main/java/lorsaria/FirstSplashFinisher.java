/*
 * Runnable that leaves the first splash screen. It always starts SecondSplashActivity and then
 * finishes the first one. It shows the activity's interstitial only when one exists and has
 * finished loading; otherwise it sets the reference to null.
 */
package lorsaria;

import android.content.Intent;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.FirstSplashActivity;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.SecondSplashActivity;

public class FirstSplashFinisher implements Runnable {
    public final FirstSplashActivity activity;
    public FirstSplashFinisher(FirstSplashActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.startActivity(new Intent(activity, SecondSplashActivity.class));
            activity.interstitialAd.show();
        } else {
            activity.startActivity(new Intent(activity, SecondSplashActivity.class));
            activity.interstitialAd = null;
        }
        activity.finish();
    }
}
