/*
 * Video lifecycle callbacks for the thank-you screen; only onVideoEnd is overridden, and it does
 * nothing.
 */
package lorsaria;

import com.google.android.gms.ads.VideoController;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThankYouActivity;

public class ThankYouCallback extends VideoController.VideoLifecycleCallbacks {
    public final ThankYouActivity activity;
    public ThankYouCallback(ThankYouActivity activity) { this.activity = activity; }
    @Override
    public void onVideoEnd() {}
}
