package browser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ulike.freevideodownloader.videodownloader.allvideo.R;

/**
 * Fetches the ad filter list from the URL in the "adFiltersUrl" setting (DEFAULT_URL when unset)
 * into the AdBlocker. Only a successful fetch stores the day under adFiltersLastUpdated, so a
 * failed one keeps the old list and is tried again on the next start. The wait dialog is
 * dismissed on the main thread either way.
 */
public class AdFilterUpdater extends Thread {

    public static final String URL_SETTING = "adFiltersUrl";
    public static final String DEFAULT_URL = "http://app-settings.example/ad_filters.txt";

    public final AdBlocker adBlocker;
    public final AlertDialog dialog;
    public final Context context;
    public final SharedPreferences settings;
    public final String today;

    public AdFilterUpdater(AdBlocker adBlocker, AlertDialog dialog, Context context,
                           SharedPreferences settings, String today) {
        this.adBlocker = adBlocker;
        this.dialog = dialog;
        this.context = context;
        this.settings = settings;
        this.today = today;
    }

    @Override
    public void run() {
        try {
            adBlocker.update(fetch(settings.getString(URL_SETTING, DEFAULT_URL)));
            settings.edit().putString(context.getString(R.string.adFiltersLastUpdated), today).apply();
        } catch (IOException ignored) {
            // the old list stays and no day is stored
        } finally {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(AdBlocker.readAll(in), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
