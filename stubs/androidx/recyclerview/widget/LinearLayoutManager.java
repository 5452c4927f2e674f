// Stand-in for AndroidX RecyclerView's LinearLayoutManager: one row (HORIZONTAL) or column (VERTICAL).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Any orientation is stored here, unlike LinearLayoutManager, which throws
        // IllegalArgumentException for one other than HORIZONTAL or VERTICAL.
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }
}
