package ulike.freevideodownloader.videodownloader.allvideo.splashexit.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager that moves to the next page on its own. Message 0 on scrollHandler shows the next page
 * and sends itself again after interval; at the last page it goes back to the first when cycle is
 * on and stops otherwise.
 */
public class AutoScrollViewPager extends ViewPager {

    public Scroller scroller;
    public long interval = 1500;
    public double autoScrollFactor = 1.0;
    public double swipeScrollFactor = 1.0;
    public boolean cycle = true;

    public final Handler scrollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && scrollOnce()) {
                sendEmptyMessageDelayed(0, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = mScroller;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /** Shows the next page; false when there is none to go to. */
    public boolean scrollOnce() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count <= 1) {
            return false;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (!cycle) {
                return false;
            }
            next = 0;
        }
        setCurrentItem(next, true);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        scrollHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }
}
