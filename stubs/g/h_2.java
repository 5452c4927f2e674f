// Stand-in for AndroidX AppCompat: the AppCompatActivity base (g.h_2) with its back dispatcher field f_4.
package g;

import android.app.Activity;

public class h_2 extends Activity {

    /** The activity's back dispatcher; a() runs the default back of the framework activity. */
    public final BackDispatcher f_4 = new BackDispatcher();

    public class BackDispatcher {
        public void a() {
            defaultBack();
        }
    }

    // Activity's own back, not a subclass's onBackPressed override (which may call f_4.a()).
    private void defaultBack() {
        super.onBackPressed();
    }
}
