// Stand-in for the AdMob MobileAds entry (g5.o_2): m = initialize (nothing to start), g = checkNotNull.
package g5;

import android.content.Context;

public class o_2 {
    public static void m(Context context) {
    }

    public static <T> T g(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
