package lorsaria;

import android.view.View;

import androidx.cardview.widget.CardView;

import ads.AdEventListener;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThirdSplashActivity;

public class ThirdSplashCardListener extends AdEventListener {
    public final ThirdSplashActivity activity;
    public final CardView cardView;
    public ThirdSplashCardListener(ThirdSplashActivity activity, CardView cardView) {
        this.activity = activity;
        this.cardView = cardView;
    }
    @Override
    public void onAdLoaded() { cardView.setVisibility(View.VISIBLE); }
    @Override
    public void onAdFailedToLoad(int errorCode) { cardView.setVisibility(View.GONE); }
}
