// Stand-in for an AdMob native ad image (h6.a3_2): b = its drawable.
package h6;

import android.graphics.drawable.Drawable;

public class a3_2 {
    public Drawable b;

    public a3_2(Drawable drawable) {
        this.b = drawable;
    }
}
