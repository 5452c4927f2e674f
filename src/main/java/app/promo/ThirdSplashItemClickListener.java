/*
 * Handles a tap on a third-splash grid cell. It posts a ThirdSplashMenuAction for the cell's
 * target id 350 ms later, and at once stores that id in ThirdSplashActivity.selectedTargetId. It
 * then scrolls the grid smoothly to the tapped cell.
 */
package app.promo;

import android.os.Handler;
import android.view.View;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThirdSplashActivity;

import lorsaria.ThirdSplashMenuAction;

public class ThirdSplashItemClickListener implements View.OnClickListener
{
    public final ThirdSplashGridAdapter adapter;
    public final int position;
    public final ThirdSplashGridAdapter.ImageViewHolder holder;

    public ThirdSplashItemClickListener(ThirdSplashGridAdapter holdAdapter, int pos, ThirdSplashGridAdapter.ImageViewHolder imgholder){
        adapter = holdAdapter;
        position = pos;
        holder = imgholder;

    }

    @Override
    public void onClick(View view) {
        ThirdSplashGridAdapter.ThirdSplashHost host = adapter.host;
        // The tapped cell's target id comes from the parallel targetIds array at this listener's
        // position.
        int targetId = adapter.targetIds[position];
        // A host that is not a ThirdSplashActivity makes this cast throw ClassCastException.
        ThirdSplashActivity activity = (ThirdSplashActivity) host;
        if (activity == null){
            // Throwing null raises a NullPointerException.
            throw null;
        }else {
            // A Handler built without arguments runs on the calling thread's Looper, here the
            // thread delivering the click.
            new Handler().postDelayed(new ThirdSplashMenuAction(activity, targetId),350L);
        }

        // The static field is set right away, so it already holds the new id during the 350 ms
        // delay.
        ThirdSplashActivity.selectedTargetId = adapter.targetIds[position];
        // Needs recyclerView to have been stored by onAttachedToRecyclerView first.
        adapter.recyclerView.smoothScrollToPosition(holder.getAdapterPosition());
    };
}
