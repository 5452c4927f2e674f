// Stand-in for AndroidX ViewPager: shows one page at a time of the pages its PagerAdapter
// instantiates into it; a horizontal swipe or setCurrentItem changes the page and tells the listener.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;


public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    protected PagerAdapter adapter;
    protected int currentItem;
    protected Object[] pages = new Object[0];
    protected OnPageChangeListener pageListener;
    protected Scroller mScroller;
    protected float downX;
    protected boolean swiping;
    protected int touchSlop;

    public ViewPager(Context context) {
        super(context);
        init(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            for (int i = 0; i < pages.length; i++) {
                adapter.destroyItem(this, i, pages[i]);
            }
        }
        adapter = newAdapter;
        currentItem = 0;
        pages = new Object[newAdapter == null ? 0 : newAdapter.getCount()];
        // This stub instantiates every page up front, unlike ViewPager, which keeps only the pages
        // within its offscreen limit (one on each side by default).
        for (int i = 0; i < pages.length; i++) {
            pages[i] = newAdapter.instantiateItem(this, i);
        }
        showCurrent();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored in this stub and the page switches at once.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (pages.length == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, pages.length - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        showCurrent();
        if (pageListener != null) {
            if (changed) {
                pageListener.onPageSelected(item);
            }
            // Reported here even when the item is unchanged, unlike ViewPager, which returns
            // without calling the listener in that case.
            pageListener.onPageScrolled(item, 0f, 0);
            pageListener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageListener = listener;
    }

    /** The child view of the page at this position, or null. */
    public View getPageView(int position) {
        if (adapter == null || position < 0 || position >= pages.length) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (adapter.isViewFromObject(getChildAt(i), pages[position])) {
                return getChildAt(i);
            }
        }
        return null;
    }

    protected void showCurrent() {
        View current = getPageView(currentItem);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the current page is visible in this stub and the rest are set GONE, unlike
            // ViewPager, which lays pages side by side and scrolls between them.
            child.setVisibility(child == current ? VISIBLE : GONE);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int w = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            swiping = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            swiping = true;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            swiping = false;
            if (Math.abs(dx) > touchSlop) {
                setCurrentItem(currentItem + (dx < 0 ? 1 : -1), true);
            }
        }
        return true;
    }
}
