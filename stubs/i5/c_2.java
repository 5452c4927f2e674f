// Stand-in for the AdMob NativeAdOptions (i5.c_2) and its builder (a_2: e = video options, a() = build).
package i5;

import g5.t_2;

public class c_2 {
    public final t_2 videoOptions;

    c_2(t_2 videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static class a_2 {
        public t_2 e;

        public c_2 a() {
            return new c_2(e);
        }
    }
}
