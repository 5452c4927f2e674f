// Stand-in for AdMob's internal utilities (a6.i_2): w3 = log an error, H = hide the soft keyboard.
package a6;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

public class i_2 {
    public static void w3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void H(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }
}
