/*
 * Runnable that plays the skip_skip_bounce animation once on the thank-you screen's yesView,
 * loading the animation through the application context on each run.
 */
package lorsaria;

import android.view.animation.AnimationUtils;

import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThankYouActivity;

public class ThankYouBounceAnim implements Runnable {
    public final ThankYouActivity activity;
    public ThankYouBounceAnim(ThankYouActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        activity.yesView.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.skip_skip_bounce));
    }
}
