package ic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ulike.freevideodownloader.videodownloader.allvideo.LMvdApp;
import util.AppUtils;

/**
 * Network state for the settings screen and the download service.
 */
public class NetworkUtils {

    /** Whether the active network is connected; the app's context comes from LMvdApp.instance. */
    public static boolean isInternetAvailable() {
        return AppUtils.isNetworkAvailable(LMvdApp.instance);
    }

    /** Whether the active network is a connected mobile data network. */
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
