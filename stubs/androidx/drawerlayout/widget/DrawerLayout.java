// Stand-in for AndroidX DrawerLayout: a FrameLayout whose children with a start/end layout_gravity are
// drawers, hidden until opened; opening and closing tell the drawer listeners.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Extends FrameLayout and uses FrameLayout.LayoutParams gravity to find drawers, while AndroidX
 * DrawerLayout is a ViewGroup with its own LayoutParams.
 */
public class DrawerLayout extends FrameLayout {

    public static final int STATE_IDLE = 0;

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    /** Listeners added besides the one given to setDrawerListener. */
    private List<DrawerListener> mListeners;

    private DrawerListener listener;
    private final Set<View> openDrawers = new HashSet<>();

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public void addDrawerListener(DrawerListener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (drawerSide(child) != 0) {
            // A drawer child is hidden with GONE as soon as it is added, instead of being laid out
            // off-screen as AndroidX DrawerLayout does.
            child.setVisibility(GONE);
        }
    }

    /** The absolute horizontal gravity (LEFT/RIGHT) of a drawer child, 0 for content. */
    private int drawerSide(View child) {
        if (!(child.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return 0;
        }
        int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }

    /** The drawer child for this gravity (START, LEFT, END, RIGHT), or null. */
    public View findDrawerWithGravity(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerSide(child) == side) {
                return child;
            }
        }
        return null;
    }

    /** Whether this drawer view is open. */
    public boolean isDrawerOpen(View drawer) {
        return openDrawers.contains(drawer);
    }

    /** Opens the drawer for this gravity. */
    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        // Opens at once with no animation, so each listener gets a single slide of 1 and an idle
        // state right away. AndroidX by default animates the drawer, reporting slide offsets and
        // settling states as it moves.
        if (openDrawers.add(drawer)) {
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
            for (DrawerListener l : listeners()) {
                l.onDrawerSlide(drawer, 1f);
                l.onDrawerOpened(drawer);
                l.onDrawerStateChanged(STATE_IDLE);
            }
        }
    }

    /** Closes the drawer for this gravity. */
    public void closeDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        close(drawer);
    }

    /** Closes every open drawer. */
    public void closeDrawers() {
        for (View drawer : new ArrayList<>(openDrawers)) {
            close(drawer);
        }
    }

    private void close(View drawer) {
        // Closes at once in the same way, reporting a single slide of 0 followed by idle instead
        // of an animated close.
        if (openDrawers.remove(drawer)) {
            drawer.setVisibility(GONE);
            for (DrawerListener l : listeners()) {
                l.onDrawerSlide(drawer, 0f);
                l.onDrawerClosed(drawer);
                l.onDrawerStateChanged(STATE_IDLE);
            }
        }
    }

    private List<DrawerListener> listeners() {
        List<DrawerListener> all = new ArrayList<>();
        if (listener != null) {
            all.add(listener);
        }
        if (mListeners != null) {
            all.addAll(mListeners);
        }
        return all;
    }
}
