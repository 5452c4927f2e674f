/*
 * Video lifecycle callbacks for the second splash; onVideoEnd is overridden to do nothing and the
 * other callbacks keep the base behaviour.
 */
package lorsaria;

import com.google.android.gms.ads.VideoController;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.SecondSplashActivity;

public class SecondSplashCallback extends VideoController.VideoLifecycleCallbacks {
    public final SecondSplashActivity activity;
    public SecondSplashCallback(SecondSplashActivity activity) { this.activity = activity; }
    @Override
    public void onVideoEnd() {}
}
