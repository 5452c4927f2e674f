// Stand-in for the AdMob native-ad-loaded listener wrapper (h6.l5_2): listener = the app's listener.
package h6;

import nativead.UnifiedAd;

public class l5_2 {
    public final UnifiedAd.OnLoadedListener listener;

    public l5_2(UnifiedAd.OnLoadedListener listener) {
        this.listener = listener;
    }
}
