/*
 * Runnable that plays the skip_skip_bounce animation once on the second splash's arrowView,
 * loading the animation through the application context on each run.
 */
package lorsaria;

import android.view.animation.AnimationUtils;

import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.SecondSplashActivity;

public class SecondSplashBounceAnim implements Runnable {
    public final SecondSplashActivity activity;
    public SecondSplashBounceAnim(SecondSplashActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        activity.arrowView.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.skip_skip_bounce));
    }
}
