// Stand-in for AndroidX Fragment: the framework Fragment, whose lifecycle, getContext and getString it
// keeps as they are.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
