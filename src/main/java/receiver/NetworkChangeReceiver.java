package receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.applist.ExitAppFetcher;
import util.AppUtils;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ExitActivity;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.MoreAppsActivity;

/**
 * Exit and more-apps screens: on a connectivity broadcast the exit list is fetched when online
 * (the no-data image is hidden first; a failed fetch shows it again), otherwise the no-data image
 * is shown.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public final Activity activity;
    public final ExitAppFetcher appLoader;
    public final ImageView noDataView;

    public NetworkChangeReceiver(ExitActivity activity) {
        this(activity, activity.appLoader, activity.noDataView);
    }

    public NetworkChangeReceiver(MoreAppsActivity activity) {
        this(activity, activity.appLoader, activity.noDataView);
    }

    private NetworkChangeReceiver(Activity activity, ExitAppFetcher appLoader, ImageView noDataView) {
        this.activity = activity;
        this.appLoader = appLoader;
        this.noDataView = noDataView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppUtils.isNetworkAvailable(activity)) {
            noDataView.setVisibility(View.GONE);
            appLoader.fetch(activity);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }
}
