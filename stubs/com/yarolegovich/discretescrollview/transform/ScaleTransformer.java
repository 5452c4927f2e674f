// Stand-in for DiscreteScrollView's ScaleTransformer: the centred item has scale minScale + maxMinDiff,
// items one item-width or more from the centre have scale minScale, in between it goes linearly.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer {
    /** Minimum scale. */
    public float minScale = 0.8f;
    /** Maximum scale minus minimum scale. */
    public float maxMinDiff = 0.2f;

    /** Scales an item that is position item-widths away from the centre (negative: left of it). */
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + maxMinDiff * closeness;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
