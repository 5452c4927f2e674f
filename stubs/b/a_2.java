// Stand-in for Glide's Preconditions (b.a_2): m = checkNotNull.
package b;

public class a_2 {
    public static <T> T m(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
