// Stand-in for the AdMob AdLoader (g5.d_2): holds what was registered on its builder (h6.yl2); a(request)
// loads, which with no ad server reports "no fill" (3) to the registered AdEventListener.
// latest is the loader built last, so that a test can hand an ad to the app's listener:
// g5.d_2.latest.l5.listener.onAdLoaded(ad).
package g5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import h6.l5_2;
import h6.nk2;
import h6.q2_2;
import h6.yl2;

public class d_2 {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static d_2 latest;

    public final Context context;
    public final String adUnitId;
    public final l5_2 l5;
    public final q2_2 q2;
    public final nk2 nk;

    public d_2(Context context, yl2 builder) {
        this.context = context;
        this.adUnitId = builder.adUnitId;
        this.l5 = builder.l5;
        this.q2 = builder.q2;
        this.nk = builder.nk;
        latest = this;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nk != null) {
                nk.listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
