// Stand-in for the AdMob AdLoader builder factory (h6.ml2): b(Context, boolean) makes the builder (yl2).
package h6;

import android.content.Context;

public class ml2 {
    private final String adUnitId;

    public ml2(dl2 clientApi, Context context, String adUnitId, lb adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object b(Context context, boolean unused) {
        return new yl2(context, adUnitId);
    }
}
