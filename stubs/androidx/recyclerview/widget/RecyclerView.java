// Stand-in for AndroidX RecyclerView: a ViewGroup that creates, binds and lays out one child view per
// adapter item (no recycling), in a row, a column or a grid as its layout manager says.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;

    /** Arranges the items: orientation, number of spans across, reversed order. */
    public abstract static class LayoutManager {
        public int orientation = VERTICAL;
        public int spanCount = 1;
        public boolean reverseLayout;
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The adapter position this holder was last bound to. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    /** The adapter's observers; notifyChanged() tells them all that the data changed. */
    static class AdapterDataObservable {
        final List<RecyclerView> observers = new ArrayList<>();

        void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.populate();
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public long getItemId(int position) {
            return NO_ID;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        /** Called when this adapter is attached to a RecyclerView. */
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        /**
         * This stub rebuilds and rebinds every item view at once, unlike RecyclerView, which only
         * marks the data as changed and rebinds at its next layout pass.
         */
        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    protected Adapter adapter;
    protected LayoutManager layoutManager;
    protected final List<ViewHolder> holders = new ArrayList<>();
    private float lastTouch;
    private boolean dragging;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.observers.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.mObservable.observers.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        // This stub scrolls with View.scrollTo, unlike RecyclerView, which ignores scrollTo, logs
        // a warning, and moves its children rather than its scroll offset.
        scrollTo(0, 0);
        populate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** The holder now showing the item at this position, or null. */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every item has a holder here, so any position in range gives one, unlike RecyclerView,
        // which gives null for items it has not laid out.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** Drops the item views and makes and binds a fresh holder for every adapter position. */
    @SuppressWarnings("unchecked")
    protected void populate() {
        removeAllViews();
        holders.clear();
        if (adapter != null) {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
                holder.position = i;
                adapter.onBindViewHolder(holder, i);
                holders.add(holder);
                addView(holder.itemView);
            }
        }
        requestLayout();
        invalidate();
    }

    protected boolean isHorizontal() {
        // With no layout manager, this stub lays items out in one vertical column, unlike
        // RecyclerView, which skips layout and shows no items.
        return layoutManager != null && layoutManager.orientation == HORIZONTAL;
    }

    protected int spans() {
        return layoutManager == null ? 1 : Math.max(1, layoutManager.spanCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean horizontal = isHorizontal();
        int spans = spans();
        int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int used = 0;
        int across = 0;
        int lineSize = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cross = horizontal ? innerH / spans : innerW / spans;
            boolean crossKnown = (horizontal ? MeasureSpec.getMode(heightMeasureSpec) : MeasureSpec.getMode(widthMeasureSpec)) != MeasureSpec.UNSPECIFIED;
            int crossSpec = crossSpec(child, cross, crossKnown, horizontal);
            int mainSpec = mainSpec(child, horizontal ? widthMeasureSpec : heightMeasureSpec, horizontal ? innerW : innerH, horizontal);
            child.measure(horizontal ? mainSpec : crossSpec, horizontal ? crossSpec : mainSpec);
            int main = horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
            int crossSize = horizontal ? child.getMeasuredHeight() : child.getMeasuredWidth();
            lineSize = Math.max(lineSize, main);
            across += crossSize;
            if ((i + 1) % spans == 0 || i == getChildCount() - 1) {
                used += lineSize;
                lineSize = 0;
            }
        }
        int contentW = horizontal ? used : Math.min(across, innerW == 0 ? across : innerW);
        int contentH = horizontal ? Math.min(across, innerH == 0 ? across : innerH) : used;
        setMeasuredDimension(
                resolveSize(contentW + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** Along the scrolling direction: fixed sizes are kept, match_parent fills the view, wrap_content is free. */
    private int mainSpec(View child, int parentSpec, int inner, boolean horizontal) {
        LayoutParams lp = child.getLayoutParams();
        int wanted = lp == null ? LayoutParams.WRAP_CONTENT : (horizontal ? lp.width : lp.height);
        if (wanted >= 0) {
            return MeasureSpec.makeMeasureSpec(wanted, MeasureSpec.EXACTLY);
        }
        if (wanted == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(parentSpec) != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(inner, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    private int crossSpec(View child, int cross, boolean crossKnown, boolean horizontal) {
        LayoutParams lp = child.getLayoutParams();
        int wanted = lp == null ? LayoutParams.WRAP_CONTENT : (horizontal ? lp.height : lp.width);
        if (wanted >= 0) {
            return MeasureSpec.makeMeasureSpec(wanted, MeasureSpec.EXACTLY);
        }
        if (!crossKnown) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(cross, wanted == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean horizontal = isHorizontal();
        int spans = spans();
        int innerW = r - l - getPaddingLeft() - getPaddingRight();
        int innerH = b - t - getPaddingTop() - getPaddingBottom();
        int cell = (horizontal ? innerH : innerW) / spans;
        int main = horizontal ? getPaddingLeft() : getPaddingTop();
        int lineSize = 0;
        int column = 0;
        boolean reverse = layoutManager != null && layoutManager.reverseLayout;
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(reverse ? getChildCount() - 1 - n : n);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (horizontal) {
                int top = getPaddingTop() + column * cell;
                child.layout(main, top, main + w, top + h);
                lineSize = Math.max(lineSize, w);
            } else {
                int left = getPaddingLeft() + column * cell;
                child.layout(left, main, left + w, main + h);
                lineSize = Math.max(lineSize, h);
            }
            column++;
            if (column == spans) {
                column = 0;
                main += lineSize;
                lineSize = 0;
            }
        }
    }

    /** How far the content reaches past the view's end, along the scrolling direction. */
    protected int maxScroll() {
        int end = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            end = Math.max(end, isHorizontal() ? child.getRight() : child.getBottom());
        }
        int size = isHorizontal() ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom();
        return Math.max(0, end - size);
    }

    /** Brings the item at this position into view. */
    public void scrollToPosition(int position) {
        if (position < 0 || position >= holders.size()) {
            return;
        }
        View item = holders.get(position).itemView;
        int offset = isHorizontal() ? item.getLeft() - getPaddingLeft() : item.getTop() - getPaddingTop();
        offset = Math.max(0, Math.min(offset, maxScroll()));
        if (isHorizontal()) {
            scrollTo(offset, 0);
        } else {
            scrollTo(0, offset);
        }
    }

    public void smoothScrollToPosition(int position) {
        // This stub jumps at once, unlike RecyclerView, which animates the scroll.
        scrollToPosition(position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float pos = isHorizontal() ? event.getX() : event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = pos;
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(pos - lastTouch) > 16) {
            dragging = true;
            lastTouch = pos;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pos = isHorizontal() ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = pos;
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (lastTouch - pos);
                lastTouch = pos;
                onDragBy(delta);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                onDragEnd();
                return true;
            default:
                return true;
        }
    }

    /** Scrolls the content by a finger's move, within its bounds. */
    protected void onDragBy(int delta) {
        if (isHorizontal()) {
            scrollTo(Math.max(0, Math.min(getScrollX() + delta, maxScroll())), 0);
        } else {
            scrollTo(0, Math.max(0, Math.min(getScrollY() + delta, maxScroll())));
        }
    }

    /**
     * Empty here, so a drag stops where the finger lifts, unlike RecyclerView, which flings on
     * with the release velocity.
     */
    protected void onDragEnd() {
    }
}
