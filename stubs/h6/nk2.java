// Stand-in for the AdMob ad event listener wrapper (h6.nk2): listener = the app's AdEventListener.
package h6;

import ads.AdEventListener;

public class nk2 {
    public final AdEventListener listener;

    public nk2(AdEventListener listener) {
        this.listener = listener;
    }
}
