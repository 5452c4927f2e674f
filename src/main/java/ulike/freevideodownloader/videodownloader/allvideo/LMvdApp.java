/*
 * Holds the process-wide singleton that the activity reads for the shared Back override. It also
 * creates a DownloadManager with its intent and starts the Mobile Ads SDK.
 */
package ulike.freevideodownloader.videodownloader.allvideo;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.MobileAds;

import ulike.freevideodownloader.videodownloader.allvideo.download_feature.DownloadManager;

public class LMvdApp extends Application {

    public static LMvdApp instance;
    public Intent downloadServiceIntent;
    public LMvdActivity.BackPressHandler backPressHandler;
    public DownloadManager downloadService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in Application.onCreate, which runs before any activity, so LMvdActivity finds
        // instance non-null.
        instance = this;
        downloadServiceIntent = new Intent(getApplicationContext(), DownloadManager.class);
        downloadService = new DownloadManager();

        MobileAds.initialize(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
