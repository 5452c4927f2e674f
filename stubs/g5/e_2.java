// Stand-in for the AdMob AdRequest (g5.e_2) and its builder (a_2; a() = build).
package g5;

public class e_2 {
    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
