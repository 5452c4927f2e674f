/*
 * Holds app-wide static strings and per-package boolean flags kept in the private "app_prefs"
 * preferences file. Each flag's key is a prefix ("splash_", "splash2_" or "exit_") plus the
 * package name, so the three flags of one package are separate entries.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored replies and "installed" flags of the app-list fetchers, and the links the last reply
 * carried.
 */
public class AppPrefs {

    /**
     * Static, so these values last only as long as the process and stay null until some code
     * assigns them.
     */
    public static String baseUrl;
    public static String splashPath;
    public static String splash2Path;
    public static String exitPath;
    public static String appPath;

    public static String privacyLink;
    public static String acLink;

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean isSplashInstalled(Context context, String packageName) {
        // False when nothing is stored for this package.
        return prefs(context).getBoolean("splash_" + packageName, false);
    }

    public static void setSplashInstalled(Context context, String packageName, boolean installed) {
        prefs(context).edit().putBoolean("splash_" + packageName, installed).apply();
    }

    public static boolean isSplash2Installed(Context context, String packageName) {
        return prefs(context).getBoolean("splash2_" + packageName, false);
    }

    public static void setSplash2Installed(Context context, String packageName, boolean installed) {
        prefs(context).edit().putBoolean("splash2_" + packageName, installed).apply();
    }

    public static boolean isExitInstalled(Context context, String packageName) {
        return prefs(context).getBoolean("exit_" + packageName, false);
    }

    public static void setExitInstalled(Context context, String packageName, boolean installed) {
        prefs(context).edit().putBoolean("exit_" + packageName, installed).apply();
    }
}
