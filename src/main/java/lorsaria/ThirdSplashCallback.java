package lorsaria;

import ads.AdVideoController;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThirdSplashActivity;

public class ThirdSplashCallback extends AdVideoController.VideoCallbacks {
    public final ThirdSplashActivity activity;
    public ThirdSplashCallback(ThirdSplashActivity activity) { this.activity = activity; }
    @Override
    public void onVideoEnd() {}
}
