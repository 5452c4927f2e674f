/*
 * Holds integer attribute identifiers as static constants. The first group are compile-time
 * constants copied into any code that reads them, while alpha is a blank final set in the static
 * initializer, so it is not a constant expression and is read when the class initializes.
 */
package app.resource;

public final class AttrRes {
    public static final int font = 2130968938;
    public static final int fontProviderAuthority = 2130968940;
    public static final int fontProviderCerts = 2130968941;
    public static final int fontProviderFetchStrategy = 2130968942;
    public static final int fontProviderFetchTimeout = 2130968943;
    public static final int fontProviderPackage = 2130968944;
    public static final int fontProviderQuery = 2130968945;
    public static final int fontStyle = 2130968946;
    public static final int fontVariationSettings = 2130968947;
    public static final int fontWeight = 2130968948;
    public static final int ttcIndex = 2130969447;
    public static final int alpha;

    static {
        alpha = 2130968619;
    }
}
