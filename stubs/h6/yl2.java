// Stand-in for the AdMob AdLoader builder (h6.yl2): d2 = native ad loaded listener, y3 = native ad
// options, a2 = ad event listener, p3 = build (returns this builder, which the AdLoader g5.d_2 reads).
package h6;

import android.content.Context;
import android.os.RemoteException;

public class yl2 {
    public final Context context;
    public final String adUnitId;
    public l5_2 l5;
    public q2_2 q2;
    public nk2 nk;

    public yl2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void d2(l5_2 listener) throws RemoteException {
        this.l5 = listener;
    }

    public void y3(q2_2 options) throws RemoteException {
        this.q2 = options;
    }

    public void a2(nk2 listener) throws RemoteException {
        this.nk = listener;
    }

    public yl2 p3() throws RemoteException {
        return this;
    }
}
