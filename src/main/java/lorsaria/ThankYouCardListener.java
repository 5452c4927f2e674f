/*
 * AdListener for the thank-you screen that shows the cv_native_ad card when an ad loads and sets
 * it to GONE on failure. The card is looked up by id on every callback, so the activity's current
 * layout must contain it at that moment.
 */
package lorsaria;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;

import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThankYouActivity;

public class ThankYouCardListener extends AdListener {
    public final ThankYouActivity activity;
    public ThankYouCardListener(ThankYouActivity activity) { this.activity = activity; }
    @Override
    public void onAdLoaded() { ((CardView) activity.findViewById(R.id.cv_native_ad)).setVisibility(View.VISIBLE); }
    @Override
    public void onAdFailedToLoad(int errorCode) { ((CardView) activity.findViewById(R.id.cv_native_ad)).setVisibility(View.GONE); }
}
