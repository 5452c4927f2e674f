/*
 * Runnable that performs one of six third-splash menu actions, chosen by the action code given at
 * construction; codes other than 0 to 5 do nothing. Actions 2 and 3 open a screen and then show
 * the activity's interstitialHelper only if it is set and loaded. ThirdSplashDismissListener can
 * prevent that by clearing the field.
 */
package lorsaria;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import config.AppConfig;
import util.AppPrefs;
import util.AppUtils;

import ulike.freevideodownloader.videodownloader.allvideo.activity.DisclaimerActivity;
import ulike.freevideodownloader.videodownloader.allvideo.activity.MyDownloadsActivity;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThirdSplashActivity;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.WebActivity;

public class ThirdSplashMenuAction implements Runnable {
    public final ThirdSplashActivity activity;
    public final int action;
    public ThirdSplashMenuAction(ThirdSplashActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }
    @Override
    public void run() {
        // 0 shares, 1 opens a store link, 2 opens the disclaimer, 3 opens downloads, 4 opens the
        // app's Play Store page and 5 opens the privacy web page.
        switch (action) {
            case 0: ThirdSplashActivity.shareImage(activity); break;
            case 1:
                // The store link is opened only when AppConfig.loadedApps holds at least one
                // entry; otherwise a toast asks the user to try later.
                if (AppConfig.loadedApps.size() > 0) {
                    ThirdSplashActivity.openStoreLink(activity);
                } else {
                    Toast.makeText(activity, "Something went wrong. Try after some time.", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                activity.startActivity(new Intent(activity, DisclaimerActivity.class));
                if (activity.interstitialHelper != null && activity.interstitialHelper.isLoaded()) {
                    activity.interstitialHelper.show();
                }
                break;
            case 3:
                activity.startActivity(new Intent(activity, MyDownloadsActivity.class));
                if (activity.interstitialHelper != null && activity.interstitialHelper.isLoaded()) {
                    activity.interstitialHelper.show();
                }
                break;
            case 4: {
                // The Rate_Dialog flag is saved before the launch, so it stays true even when no
                // app can handle the market link.
                AppUtils.saveBoolean(activity, "Rate_Dialog", true);
                Uri marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    activity.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 5:
                // Needs both a network connection and a non-null AppPrefs.privacyLink; if either
                // is missing, the same connection toast is shown.
                if (AppUtils.isNetworkAvailable(activity) && AppPrefs.privacyLink != null) {
                    activity.startActivity(new Intent(activity, WebActivity.class));
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            default: break;
        }
    }
}
