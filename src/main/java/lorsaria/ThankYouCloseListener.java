/*
 * Click listener that finishes the thank-you activity whichever view was clicked; it holds no
 * other state.
 */
package lorsaria;

import android.view.View;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThankYouActivity;

public class ThankYouCloseListener implements View.OnClickListener {
    public final ThankYouActivity activity;
    public ThankYouCloseListener(ThankYouActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
