// Stand-in for DiscreteScrollView's ScaleTransformer (g8.c_2): the centred item has scale c + d, items
// one item-width or more from the centre have scale c, in between it goes linearly.
package g8;

import android.view.View;

public class c_2 {
    /** Minimum scale. */
    public float c = 0.8f;
    /** Maximum scale minus minimum scale. */
    public float d = 0.2f;

    /** Scales an item that is position item-widths away from the centre (negative: left of it). */
    public void a(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = c + d * closeness;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
