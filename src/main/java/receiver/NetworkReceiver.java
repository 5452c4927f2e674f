package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import util.AppUtils;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThirdSplashActivity;

/**
 * Third splash: on a connectivity broadcast both lists are fetched when online (the no-data
 * image is hidden first; a failed fetch shows it again), otherwise the no-data image is shown.
 */
public class NetworkReceiver extends BroadcastReceiver {
    public final ThirdSplashActivity activity;

    public NetworkReceiver(ThirdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppUtils.isNetworkAvailable(activity)) {
            activity.noDataImage.setVisibility(View.GONE);
            activity.splashAppFetcher.fetch(activity);
            activity.splashAppFetcher2.fetch(activity);
        } else {
            activity.noDataImage.setVisibility(View.VISIBLE);
        }
    }
}
