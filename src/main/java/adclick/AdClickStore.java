package adclick;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Which promoted apps were tapped, keyed by package name: one set for the splash lists, one for
 * the exit and more-apps lists.
 */
public class AdClickStore {

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_clicks", Context.MODE_PRIVATE);
    }

    public static boolean isClicked(Context context, String key) {
        return prefs(context).getBoolean("exit_" + key, false);
    }

    public static void setClicked(Context context, String key, boolean clicked) {
        prefs(context).edit().putBoolean("exit_" + key, clicked).apply();
    }

    public static boolean isSplashClicked(Context context, String key) {
        return prefs(context).getBoolean("splash_" + key, false);
    }

    public static void setSplashClicked(Context context, String key, boolean clicked) {
        prefs(context).edit().putBoolean("splash_" + key, clicked).apply();
    }
}
