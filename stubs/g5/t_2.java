// Stand-in for the AdMob VideoOptions (g5.t_2) and its builder (a_2; a() = build), defaults only.
package g5;

public class t_2 {
    public static class a_2 {
        public t_2 a() {
            return new t_2();
        }
    }
}
