// Stand-in for the AdMob native ad options wrapper (h6.q2_2).
package h6;

import i5.c_2;

public class q2_2 {
    public final c_2 options;

    public q2_2(c_2 options) {
        this.options = options;
    }
}
