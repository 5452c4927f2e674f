// Stand-in for the AdMob InterstitialAd (g5.l_2): d = set ad unit id, c = set listener, b = load,
// isLoaded()/a() and show()/f(). There is no ad server: a load reports "no fill" (3) to the listener.
package g5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdEventListener;

public class l_2 {
    public static final int ERROR_CODE_NO_FILL = 3;

    public final Context context;
    public String adUnitId;
    public AdEventListener listener;

    public l_2(Context context) {
        this.context = context;
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void c(AdEventListener listener) {
        this.listener = listener;
    }

    public void b(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean a() {
        return isLoaded();
    }

    /** Shows the ad if one is loaded; none ever is. */
    public void show() {
    }

    public void f() {
        show();
    }
}
