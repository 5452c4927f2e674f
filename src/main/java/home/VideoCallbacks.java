/*
 * Video lifecycle callbacks, holding the activity, that do nothing when an ad's video ends.
 */
package home;

import com.google.android.gms.ads.VideoController;

import ulike.freevideodownloader.videodownloader.allvideo.LMvdActivity;

public class VideoCallbacks extends VideoController.VideoLifecycleCallbacks {
    public final LMvdActivity activity;
    public VideoCallbacks(LMvdActivity activity) { this.activity = activity; }
    @Override
    public void onVideoEnd() {}
}
