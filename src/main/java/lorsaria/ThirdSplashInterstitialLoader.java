/*
 * Runnable that shows a non-cancelable wait dialog, then loads a com.facebook.ads interstitial for
 * the third splash and shows it as soon as it loads. The dialog and the ad are stored on the
 * activity, so the timeout and every listener callback read and clear the same two fields. The
 * dialog is dismissed by whichever comes first: a successful load, an error, or the 5 second
 * timeout.
 */
package lorsaria;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThirdSplashActivity;

public class ThirdSplashInterstitialLoader implements Runnable {
    public final ThirdSplashActivity activity;
    public final Context context;
    public ThirdSplashInterstitialLoader(ThirdSplashActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
    @Override
    public void run() {
        activity.progressDialog = new ProgressDialog(context, R.style.FbAdDialogStyle);
        activity.progressDialog.setMessage("Please wait ad is loading..");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        // new Handler() binds to the calling thread's Looper, so run must execute on a thread that
        // has one, such as the main thread. After 5000 ms, if the dialog is still showing, the
        // load counts as timed out: the dialog closes and the pending ad is destroyed and cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity.progressDialog.isShowing() && activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                        activity.adInterstitial.destroy();
                        activity.adInterstitial = null;
                    }
                } catch (Exception ignored) {}
            }
        }, 5000);
        activity.progressDialog.setCancelable(false);
        // The placement id is read from the fb_inter string resource.
        activity.adInterstitial = new InterstitialAd(context, activity.getString(R.string.fb_inter));
        activity.adInterstitial.setAdListener(new InterstitialAdListener() {
            // On error the ad is destroyed and the field cleared, so a later load callback finds
            // nothing to show.
            @Override public void onError(Ad ad, AdError adError) {
                adError.getErrorCode();
                adError.getErrorMessage();
                ad.destroy();
                activity.adInterstitial = null;
                try {
                    if (activity.progressDialog.isShowing() && activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                    }
                } catch (Exception ignored) {}
            }
            // The ad is shown only if the field still holds a loaded ad; once the timeout has
            // cleared the field, a late load is ignored.
            @Override public void onAdLoaded(Ad ad) {
                if (activity.adInterstitial != null && activity.adInterstitial.isAdLoaded()) {
                    try {
                        if (activity.progressDialog.isShowing() && activity.progressDialog != null) {
                            activity.progressDialog.dismiss();
                        }
                    } catch (Exception ignored) {}
                    activity.adInterstitial.show();
                }
            }
            @Override public void onInterstitialDismissed(Ad ad) { ad.destroy(); activity.adInterstitial = null; }
            @Override public void onAdClicked(Ad ad) {}
            @Override public void onLoggingImpression(Ad ad) {}
            @Override public void onInterstitialDisplayed(Ad ad) {}
        });
        activity.adInterstitial.loadAd();
    }
}
