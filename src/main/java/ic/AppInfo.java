/*
 * Both getters use one PackageInfo lookup for this app's own package. When the lookup fails, they
 * fall back to an empty name or to code 0.
 */
package ic;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed version, as the PackageManager reports it for this package.
 */
public class AppInfo {

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A missing versionName also gives an empty string, so callers never receive null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is not found, the result is null, which both getters turn into
            // their defaults.
            return null;
        }
    }
}
