// Stand-in for AndroidX Fragment: the framework Fragment with the obfuscated lifecycle names
// D0 (onCreate), w0 (onActivityCreated), L0 (onDetach), C() (getContext) and f0 (getString).
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        D0(savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        w0(savedInstanceState);
    }

    @Override
    public final void onDetach() {
        L0();
    }

    public void D0(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void w0(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void L0() {
        super.onDetach();
    }

    public Context C() {
        return getContext();
    }

    public final String f0(int resId) {
        return getString(resId);
    }
}
