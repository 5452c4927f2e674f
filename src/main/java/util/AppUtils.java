/*
 * Holds a shared static app list and small helpers for a stored flag and the connection check.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import model.AppItem;

/**
 * The app list of the exit and more-apps screens, stored flags and the network check.
 */
public class AppUtils {

    public static ArrayList<AppItem> appList = new ArrayList<>();

    public static void saveBoolean(Context context, String key, boolean value) {
        // Writes to a preferences file named after the package, not "app_prefs", so these keys
        // never mix with the AppPrefs flags.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).apply();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
