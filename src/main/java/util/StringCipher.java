package util;

/**
 * The fetchers call decrypt with hex strings that hide the app-list server's address. No key or
 * decoder ships with this project, so decrypt decodes nothing: it throws, and each fetcher takes
 * its own error path (its callback gets null).
 */
public class StringCipher {

    public static String decrypt(String hex) {
        throw new UnsupportedOperationException("no key");
    }
}
