package browser;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The ad hosts the browser blocks. The list is kept in app storage as one host a line; update
 * replaces it with the hosts read from a fetched filter list.
 */
public class AdBlocker {

    public static final String FILE_NAME = "ad_filters.txt";

    public final File file;
    // Read by the WebView's request thread while the updater thread may replace it.
    public volatile Set<String> hosts;

    public AdBlocker(Context context) {
        this.file = new File(context.getFilesDir(), FILE_NAME);
        String saved = "";
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                saved = new String(readAll(in), StandardCharsets.UTF_8);
            } catch (IOException ignored) {
                // an unreadable list counts as empty; the next update writes a new one
            }
        }
        this.hosts = parse(saved);
    }

    /**
     * True when the url's host, or a domain it belongs to, is on the list.
     */
    public boolean isAd(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        Set<String> list = this.hosts;
        while (true) {
            if (list.contains(host)) {
                return true;
            }
            int dot = host.indexOf('.');
            if (dot < 0) {
                return false;
            }
            host = host.substring(dot + 1);
        }
    }

    /**
     * Takes the hosts from fetched text (plain host lines or hosts-file lines such as
     * "0.0.0.0 ads.example") and saves them.
     */
    public void update(String text) throws IOException {
        Set<String> parsed = parse(text);
        StringBuilder sb = new StringBuilder();
        for (String host : parsed) {
            sb.append(host).append('\n');
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        this.hosts = parsed;
    }

    public static Set<String> parse(String text) {
        Set<String> result = new HashSet<>();
        for (String line : text.split("\n")) {
            int comment = line.indexOf('#');
            if (comment >= 0) {
                line = line.substring(0, comment);
            }
            line = line.trim();
            if (line.isEmpty() || line.startsWith("!") || line.startsWith("[")) {
                continue;
            }
            String[] parts = line.split("\\s+");
            result.add((parts.length > 1 ? parts[1] : parts[0]).toLowerCase(Locale.ROOT));
        }
        return Collections.unmodifiableSet(result);
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
