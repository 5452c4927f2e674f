// Stand-in for the AdMob MobileAds entry: initialize has nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
