/*
 * AdListener that makes the given card visible when an ad loads and sets it to GONE when loading
 * fails, so a failed ad takes no layout space.
 */
package lorsaria;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.SecondSplashActivity;

public class SecondSplashCardListener extends AdListener {
    public final SecondSplashActivity activity;
    public final CardView cardView;
    public SecondSplashCardListener(SecondSplashActivity activity, CardView cardView) {
        this.activity = activity;
        this.cardView = cardView;
    }
    @Override
    public void onAdLoaded() { cardView.setVisibility(View.VISIBLE); }
    @Override
    public void onAdFailedToLoad(int errorCode) { cardView.setVisibility(View.GONE); }
}
