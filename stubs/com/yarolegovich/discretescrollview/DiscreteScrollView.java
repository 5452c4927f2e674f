// Stand-in for DiscreteScrollView: a horizontal RecyclerView that keeps one current item centred,
// scales the others with its item transformer, and tells its listeners when the current item changes.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;


public class DiscreteScrollView extends RecyclerView {

    /** Scroll state listener: g = scroll start, n = scroll end, o = scrolling between two items. */
    public interface b_2<T extends RecyclerView.a0_2> {
        void g(T currentItemHolder, int adapterPosition);

        void n(T currentItemHolder, int adapterPosition);

        void o(float scrollPosition, int currentIndex, int newIndex, T currentHolder, T newCurrentHolder);
    }

    /** Current item listener: q = the current item changed. */
    public interface c_2<T extends RecyclerView.a0_2> {
        void q(T viewHolder, int adapterPosition);
    }

    /** Scroll state listeners. */
    public final List<b_2> J0 = new ArrayList<>();
    /** Current item listeners. */
    public final List<c_2> I0 = new ArrayList<>();

    protected int currentPosition;
    protected boolean slideOnFling;
    protected int transitionTimeMillis = 150;
    protected g8.c_2 transformer;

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

    public void setItemTransformer(g8.c_2 transformer) {
        this.transformer = transformer;
        centreCurrent();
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
    @SuppressWarnings("unchecked")
    public void k0(int position) {
        if (position < 0 || position >= holders.size()) {
            return;
        }
        int old = currentPosition;
        RecyclerView.ViewHolder oldHolder = findViewHolderForAdapterPosition(old);
        RecyclerView.ViewHolder holder = holders.get(position);
        for (b_2 l : new ArrayList<>(J0)) {
            l.g(oldHolder, old);
        }
        currentPosition = position;
        centreCurrent();
        for (b_2 l : new ArrayList<>(J0)) {
            l.o(0f, old, position, oldHolder, holder);
            l.n(holder, position);
        }
        for (c_2 l : new ArrayList<>(I0)) {
            l.q(holder, position);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        k0(position);
    }

    @Override
    public void n0(int position) {
        k0(position);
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
            k0(nearest);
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
            transformer.a(item, offset);
        }
    }
}
