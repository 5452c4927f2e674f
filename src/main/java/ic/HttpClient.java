/*
 * request builds one url-encoded query from params in the map's iteration order. It appends the
 * query to the url for GET, or writes it as the body for any other method. It then reads the whole
 * response body into memory and parses it as a JSON object. The connection is disconnected in
 * finally on every path, and the catch-all turns any exception into null.
 */
package ic;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * One JSON request over HttpURLConnection (which goes through the JVM's http.proxyHost /
 * http.proxyPort when they are set). The params go in the query of a GET and in a form body
 * otherwise. Any failure (network, HTTP status other than 2xx, body that is not a JSON object)
 * gives null.
 */
public class HttpClient {

    public JSONObject request(String url, String method, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder query = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // The separator goes only between pairs, and a null or empty map leaves the
                    // query empty.
                    if (query.length() > 0) {
                        query.append('&');
                    }
                    query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            }
            boolean get = "GET".equalsIgnoreCase(method);
            if (get && query.length() > 0) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // A call other than GET with no params sends no body at all.
            if (!get && query.length() > 0) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Any status outside 200 to 299, such as 404 or 500, returns null before the body is
            // read.
            if (code < 200 || code > 299) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
            }
            // A body that is a JSON array, or empty text, fails to parse and ends in the catch
            // with null.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
