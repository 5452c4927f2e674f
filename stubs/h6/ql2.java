// Stand-in for the AdMob client holder (h6.ql2): j = the single instance, b = its client API factory.
package h6;

public class ql2 {
    public static final ql2 j = new ql2();

    public final dl2 b = new dl2();
}
