/*
 * Video lifecycle callbacks for the third splash; onVideoEnd is overridden with an empty body and
 * the other callbacks keep the base behaviour.
 */
package lorsaria;

import com.google.android.gms.ads.VideoController;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThirdSplashActivity;

public class ThirdSplashCallback extends VideoController.VideoLifecycleCallbacks {
    public final ThirdSplashActivity activity;
    public ThirdSplashCallback(ThirdSplashActivity activity) { this.activity = activity; }
    @Override
    public void onVideoEnd() {}
}
