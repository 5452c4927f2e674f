// Stand-in for AndroidX ViewPager's PagerAdapter (p1.a_2): c = instantiateItem, a = destroyItem,
// b = getCount, d = isViewFromObject, f = saveState, e = restoreState.
package p1;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    public abstract Object c(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract int b();

    public abstract boolean d(View view, Object object);

    public Parcelable f() {
        return null;
    }

    public void e(Parcelable state, ClassLoader loader) {
    }
}
