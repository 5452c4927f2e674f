/*
 * Shows the given card once an ad loads, and hides it with GONE, which frees its space, when
 * loading fails.
 */
package home;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;

import ulike.freevideodownloader.videodownloader.allvideo.LMvdActivity;

public class NativeAdListener extends AdListener {
    public final LMvdActivity activity;
    public final CardView cardView;
    public NativeAdListener(LMvdActivity activity, CardView cardView) {
        this.activity = activity;
        this.cardView = cardView;
    }
    @Override
    public void onAdLoaded() { cardView.setVisibility(View.VISIBLE); }
    @Override
    public void onAdFailedToLoad(int errorCode) { cardView.setVisibility(View.GONE); }
}
