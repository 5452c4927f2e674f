package home;

import ads.AdVideoController;

import ulike.freevideodownloader.videodownloader.allvideo.LMvdActivity;

public class VideoCallbacks extends AdVideoController.VideoCallbacks {
    public final LMvdActivity activity;
    public VideoCallbacks(LMvdActivity activity) { this.activity = activity; }
    @Override
    public void onVideoEnd() {}
}
