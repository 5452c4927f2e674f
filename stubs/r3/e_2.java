// Stand-in for Glide's RequestOptions (r3.e_2): t = options with a placeholder drawable resource.
package r3;

public class e_2 {
    /** The placeholder drawable resource, 0 for none. */
    public int placeholderId;

    public static e_2 t(int resId) {
        e_2 options = new e_2();
        options.placeholderId = resId;
        return options;
    }
}
