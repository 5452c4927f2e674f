// Stand-in for the Facebook Audience Network InterstitialAd. There is no ad server: a load reports
// the "No fill" error (1001) to the listener; no ad is ever loaded or shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public final Context context;
    public final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    /** Releases the ad: its listener hears nothing more. */
    public void destroy() {
        listener = null;
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Shows the ad if one is loaded; none ever is. */
    public boolean show() {
        return false;
    }
}
