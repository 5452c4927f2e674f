package lorsaria;

import ads.AdVideoController;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.SecondSplashActivity;

public class SecondSplashCallback extends AdVideoController.VideoCallbacks {
    public final SecondSplashActivity activity;
    public SecondSplashCallback(SecondSplashActivity activity) { this.activity = activity; }
    @Override
    public void onVideoEnd() {}
}
