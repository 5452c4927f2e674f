// Stand-in for DiscreteScrollView: a horizontal RecyclerView that keeps one current item centred,
// scales the others with its item transformer, and tells its listeners when the current item changes.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;


public class DiscreteScrollView extends RecyclerView {

    public interface ScrollStateChangeListener<T extends RecyclerView.ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentIndex, int newIndex, T currentHolder, T newCurrentHolder);
    }

    public interface OnItemChangedListener<T extends RecyclerView.ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();
    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();

    protected int currentPosition;
    protected boolean slideOnFling;
    /**
     * Stored only, and so is slideOnFling: every change of item here is instant, whereas the
     * library animates its item transitions over this time.
     */
    protected int transitionTimeMillis = 150;
    protected ScaleTransformer transformer;

    public DiscreteScrollView(Context context) {
        super(context);
        setLayoutManager(new Row());
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new Row());
    }

    private static class Row extends RecyclerView.LayoutManager {
        Row() {
            orientation = HORIZONTAL;
        }
    }

    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setItemTransitionTimeMillis(int millis) {
        this.transitionTimeMillis = millis;
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
        centreCurrent();
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.add(listener);
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        onItemChangedListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        currentPosition = 0;
        super.setAdapter(adapter);
    }

    /** Scrolls to the item at this position, making it the current item. */
    @Override
    @SuppressWarnings("unchecked")
    public void scrollToPosition(int position) {
        if (position < 0 || position >= holders.size()) {
            return;
        }
        int old = currentPosition;
        RecyclerView.ViewHolder oldHolder = findViewHolderForAdapterPosition(old);
        RecyclerView.ViewHolder holder = holders.get(position);
        for (ScrollStateChangeListener l : new ArrayList<>(scrollStateChangeListeners)) {
            l.onScrollStart(oldHolder, old);
        }
        currentPosition = position;
        centreCurrent();
        for (ScrollStateChangeListener l : new ArrayList<>(scrollStateChangeListeners)) {
            // Called once, with 0f as the scroll position. The library calls onScroll many times
            // while the scroll moves, with the position between -1 and 1.
            l.onScroll(0f, old, position, oldHolder, holder);
            l.onScrollEnd(holder, position);
        }
        for (OnItemChangedListener l : new ArrayList<>(onItemChangedListeners)) {
            l.onCurrentItemChanged(holder, position);
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // Jumps at once and fires the same callbacks as scrollToPosition, whereas the library
        // animates this scroll.
        scrollToPosition(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        centreCurrent();
    }

    @Override
    protected void onDragBy(int delta) {
        scrollTo(getScrollX() + delta, 0);
        transformItems();
    }

    /** After a drag, the item nearest the centre becomes the current one. */
    @Override
    protected void onDragEnd() {
        int centre = getScrollX() + getWidth() / 2;
        int nearest = currentPosition;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < holders.size(); i++) {
            View item = holders.get(i).itemView;
            int distance = Math.abs((item.getLeft() + item.getRight()) / 2 - centre);
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        if (nearest != currentPosition) {
            scrollToPosition(nearest);
        } else {
            centreCurrent();
        }
    }

    /** Scrolls so that the current item sits in the middle, then scales the items. */
    protected void centreCurrent() {
        if (currentPosition >= 0 && currentPosition < holders.size()) {
            View item = holders.get(currentPosition).itemView;
            scrollTo((item.getLeft() + item.getRight()) / 2 - getWidth() / 2, 0);
        }
        transformItems();
    }

    protected void transformItems() {
        if (transformer == null) {
            return;
        }
        int centre = getScrollX() + getWidth() / 2;
        for (int i = 0; i < holders.size(); i++) {
            View item = holders.get(i).itemView;
            int width = item.getWidth();
            float offset = width == 0 ? (i - currentPosition) : ((item.getLeft() + item.getRight()) / 2f - centre) / width;
            transformer.transformItem(item, offset);
        }
    }
}
