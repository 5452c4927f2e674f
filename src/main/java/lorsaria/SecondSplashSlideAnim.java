/*
 * Runnable that slides the fl_app view in from the right over 1200 ms using the YoYo animation
 * library; repeat(0) adds no extra repetitions.
 */
package lorsaria;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.SecondSplashActivity;

public class SecondSplashSlideAnim implements Runnable {
    public final SecondSplashActivity activity;
    public SecondSplashSlideAnim(SecondSplashActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        YoYo.with(Techniques.SlideInRight).duration(1200).repeat(0).playOn(activity.findViewById(R.id.fl_app));
    }
}
