/*
 * Shows a three-column grid of promoted apps as an exit screen, and asks for confirmation in a
 * dialog when back is pressed. The app list arrives through the onAppsLoaded callback. It is
 * stored in the shared static AppUtils.appList and shown through an adapter that is built once and
 * then refilled on later loads. A connectivity receiver is registered in onResume and unregistered
 * in onPause, so it is only live while the screen is in the foreground. From the dialog, "no
 * thanks" restarts the task on ThankYouActivity, "download" opens the store page, and the dismiss
 * icon just closes the dialog.
 */
package ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.ArrayList;

import app.applist.ExitAppFetcher;
import receiver.NetworkChangeReceiver;
import app.promo.ExitAdAdapter;
import util.AppUtils;
import model.AppItem;

import ulike.freevideodownloader.videodownloader.allvideo.R;

public class ExitActivity extends AppCompatActivity
        implements ExitAppFetcher.ExitCallback {

    public AnimatedRecyclerView appList;
    public ImageView noDataView;
    public ExitAppFetcher appLoader;
    public ExitAdAdapter appAdapter;
    public GridLayoutManager gridLayout;
    ArrayList<AppItem> appArrayList = new ArrayList<>();
    public NetworkChangeReceiver networkReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the first layout pass already runs
        // without the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_exit);
        appLoader = new ExitAppFetcher();
        noDataView = findViewById(R.id.iv_nodata);
        appList = findViewById(R.id.rvAppList);
        // The layout manager is built here but only attached in updateAppList, when the adapter is
        // first created.
        gridLayout = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh receiver is made on every resume and unregistered in onPause. Keeping these
        // paired matters, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onAppsLoaded(final ArrayList<AppItem> applications) {
        // A null result is treated as an empty list, so the adapter code below never receives
        // null, and the no-data image is shown instead.
        if (applications == null) {
            AppUtils.appList = new ArrayList<>();
            noDataView.setVisibility(View.VISIBLE);
        } else {
            // A non-null list is stored by reference in the static field, so any other code
            // reading AppUtils.appList sees this same list.
            AppUtils.appList = applications;
        }
        updateAppList(AppUtils.appList);
    }


    /**
     * The first call creates the adapter and attaches the grid; every later call replaces the
     * adapter's contents instead. For example, a first load of 6 items builds the adapter, and a
     * second load of 9 items clears it, adds the 9, and redraws.
     */
    public final void updateAppList(ArrayList<AppItem> applists) {
        if (appAdapter == null) {
            appAdapter = new ExitAdAdapter(this, applists);
            appList.setLayoutManager(gridLayout);
            appList.setAdapter(appAdapter);
        } else {
            // Clearing before addAll makes the new list replace the old contents rather than
            // append to them.
            appAdapter.items.clear();
            appAdapter.items.addAll(applists);
            appAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen started with request code 1001 reports RESULT_OK, that result is passed
        // up to this activity's caller and this screen closes too.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The translucent full-window dialog is not cancelable, so back presses and outside taps
        // do nothing and only its three buttons close it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ad_dialog_exit);
        ImageView dismiss = dialog.findViewById(R.id.dialog_dismiss);
        TextView download = dialog.findViewById(R.id.dialog_download);
        TextView skip = dialog.findViewById(R.id.tv_nothanks);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent returnIntent = new Intent(ExitActivity.this, ThankYouActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task, so ThankYouActivity
                // becomes its only activity; finish() then ends this screen as well.
                returnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ExitActivity.this.startActivity(returnIntent);
                finish();
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Activity activity = ExitActivity.this;
                // The flag is saved before the store launch is attempted, so it is set even when
                // no store app can handle the link.
                AppUtils.saveBoolean(activity, "Rate_Dialog", true);
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
