package lorsaria;

import ads.AdVideoController;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThankYouActivity;

public class ThankYouCallback extends AdVideoController.VideoCallbacks {
    public final ThankYouActivity activity;
    public ThankYouCallback(ThankYouActivity activity) { this.activity = activity; }
    @Override
    public void onVideoEnd() {}
}
