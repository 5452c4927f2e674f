/*
 * Shows a three-column grid of promoted apps inside an animated panel. The list loading and
 * connectivity receiver work the same way as on the exit screen. onCreate slides the top, center
 * and note views in after 10 ms and bounces the arrow at 2200 ms. Back, or a tap on the arrow,
 * slides those views out over 1200 ms. After a matching 1200 ms delay it sets RESULT_OK and hands
 * the back press to the dispatcher, which closes the screen.
 */
package ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.ArrayList;

import app.applist.ExitAppFetcher;
import receiver.NetworkChangeReceiver;
import app.promo.MoreAdAdapter;
import util.AppUtils;
import model.AppItem;

import ulike.freevideodownloader.videodownloader.allvideo.R;

public class MoreAppsActivity extends AppCompatActivity
        implements ExitAppFetcher.ExitCallback, View.OnClickListener {
    public AnimatedRecyclerView appList;
    public GridLayoutManager gridLayout;
    public MoreAdAdapter appAdapter;
    ArrayList<AppItem> appArrayList = new ArrayList<>();
    public NetworkChangeReceiver networkReceiver;
    public ImageView noDataView;
    public ExitAppFetcher appLoader;
    public LinearLayout topView;
    public FrameLayout arrowView;
    public RelativeLayout centerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_moreapps);
        appLoader = new ExitAppFetcher();
        noDataView = findViewById(R.id.iv_nodata);
        topView = findViewById(R.id.fl_topview);
        arrowView = findViewById(R.id.fl_arrow);
        centerView = findViewById(R.id.rl_center);
        // All three views share one listener, but onClick only acts on the arrow.
        topView.setOnClickListener(this);
        arrowView.setOnClickListener(this);
        centerView.setOnClickListener(this);
        appList = findViewById(R.id.rvAppList);
        final Handler handler = new Handler();
        // Posting the slide-in animations lets them start only after onCreate has returned.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each animation lasts 1200 ms and plays once, since repeat is 0.
                YoYo.with(Techniques.SlideInDown)
                        .duration(1200)
                        .repeat(0)
                        .playOn(findViewById(R.id.fl_topview));
                YoYo.with(Techniques.SlideInRight)
                        .duration(1200)
                        .repeat(0)
                        .playOn(findViewById(R.id.rl_center));
                YoYo.with(Techniques.SlideInUp)
                        .duration(1200)
                        .repeat(0)
                        .playOn(findViewById(R.id.tv_note));


            }
        }, 10);
        gridLayout = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        final Handler handler2 = new Handler();
        // At 2200 ms the entry animations, started at 10 ms and lasting 1200 ms, finished at 1210
        // ms, so the arrow bounces only after the panel has fully arrived.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                arrowView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.skip_skip_bounce));
            }
        }, 2200);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver made in onResume; the two calls must stay paired.
        unregisterReceiver(this.networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        this.networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }


    @Override
    public void onAppsLoaded(final ArrayList<AppItem> applications) {
        // A null result becomes an empty list and shows the no-data image, so updateAppList never
        // receives null.
        if (applications == null) {
            AppUtils.appList = new ArrayList<>();
            noDataView.setVisibility(View.VISIBLE);
        } else {
            AppUtils.appList = applications;
        }
        updateAppList(AppUtils.appList);
    }


    /**
     * The first call builds the adapter and attaches the grid; later calls clear the adapter's
     * items, refill them and redraw.
     */
    public final void updateAppList(ArrayList<AppItem> applists) {
        if (appAdapter == null) {
            appAdapter = new MoreAdAdapter(this, applists);
            appList.setLayoutManager(gridLayout);
            appList.setAdapter(appAdapter);
        } else {
            appAdapter.items.clear();
            appAdapter.items.addAll(applists);
            appAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from request 1001 is passed up to this activity's caller and closes this
        // screen.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The 1200 ms delay matches the slide-out duration, so the activity only leaves once the
        // views are off screen.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The result is set before leaving, so the caller's onActivityResult sees
                // RESULT_OK.
                MoreAppsActivity.this.setResult(RESULT_OK);
                MoreAppsActivity.dismissAds(MoreAppsActivity.this);
                // Turning off the window transition stops a second animation from playing on top
                // of the slide-out that has just run.
                MoreAppsActivity.this.overridePendingTransition(0, 0);
            }
        }, 1200);
        // The exit directions mirror the entry ones: the top view goes up, the center goes right
        // and the note goes down.
        YoYo.with(Techniques.SlideOutUp)
                .duration(1200)
                .repeat(0)
                .playOn(findViewById(R.id.fl_topview));
        YoYo.with(Techniques.SlideOutRight)
                .duration(1200)
                .repeat(0)
                .playOn(findViewById(R.id.rl_center));
        YoYo.with(Techniques.SlideOutDown)
                .duration(1200)
                .repeat(0)
                .playOn(findViewById(R.id.tv_note));

    }

    @Override
    public void onClick(View view) {
        // Only the arrow starts the exit; taps on the top and center views have no effect.
        if (view.getId() == R.id.fl_arrow) {
            onBackPressed();
        }
    }

    /**
     * Sending the press through the dispatcher, rather than calling this class's onBackPressed,
     * avoids starting the slide-out and its delay again. With no callbacks registered, the
     * dispatcher falls back to the default back behaviour, which finishes the activity.
     */
    public static void dismissAds(MoreAppsActivity moreclassactivity) {
        moreclassactivity.getOnBackPressedDispatcher().onBackPressed();
    }

}
