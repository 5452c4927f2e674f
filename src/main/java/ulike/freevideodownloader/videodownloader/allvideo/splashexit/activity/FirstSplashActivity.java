/*
 * Runs a fullscreen splash screen. It starts loading an interstitial ad, schedules
 * FirstSplashFinisher for 5000 ms later, and starts SplashAppFetcher with this activity as the
 * callback. A "gm" preference makes AppNameTask run once, on the first launch that has network
 * access. Back presses are ignored while the splash is showing.
 */
package ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import app.applist.SplashAppFetcher;
import task.AppNameTask;
import lorsaria.FirstSplashAdListener;
import lorsaria.FirstSplashFinisher;
import util.AppUtils;
import model.AppItem;

import ulike.freevideodownloader.videodownloader.allvideo.R;

public class FirstSplashActivity extends AppCompatActivity
implements SplashAppFetcher.SplashCallback {

    public InterstitialAd interstitialAd;
    public String gmFlag;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public SplashAppFetcher appLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_first_splash);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        // The listener is given this activity; its behaviour when the ad loads or fails is defined
        // in FirstSplashAdListener.
        interstitialAd.setAdListener(new FirstSplashAdListener(this));
        if (interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

        Handler handler = new Handler();
        // The finisher is posted on the main thread's looper and runs after 5000 ms whether or not
        // the ad has loaded.
        handler.postDelayed(new FirstSplashFinisher(this), 5000);

        appLoader = new SplashAppFetcher();
        // The fetch reports back through onAppsLoaded2, which does nothing here.
        appLoader.fetch(this);

        String sAppName = getResources().getString(R.string.app_name);
        // The preferences and their editor are kept in static fields. The preference file is named
        // after the package.
        prefs = getSharedPreferences(getPackageName(),
                MODE_PRIVATE);
        // "gm" moves from missing to "0" to "1". On a first launch offline it becomes "0" and the
        // task is skipped; the next online launch runs the task and sets it to "1"; launches after
        // that skip the task.
        gmFlag = prefs.getString("gm", "");
        if (gmFlag.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            editor.commit();
            gmFlag = prefs.getString("gm", "");
        }
        if (AppUtils.isNetworkAvailable(FirstSplashActivity.this)) {
            try {

                if (gmFlag.equals("0")) {
                    // The flag is written as soon as execute returns, not when the task finishes,
                    // so later launches never run the task again whatever its outcome.
                    new AppNameTask(getApplicationContext()).execute(sAppName);
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception e) {
            }
        }

        // Glide loads the loader drawable into the splash's image view.
        Glide.with(this).load(getResources().getDrawable(R.drawable.ad_splash_loader))
                .into((ImageView) findViewById(R.id.iv_loader));
    }

    /**
     * The empty body blocks back presses, so the user cannot leave the splash before the finisher
     * runs.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onAppsLoaded2(ArrayList<AppItem> applications2) {
    }
}
