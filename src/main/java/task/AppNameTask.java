/*
 * Posts the given name and this app's package name as a URL-encoded form to a server whose address
 * StringCipher decrypts at run time, and reports whether the reply was HTTP 200.
 */
package task;

import android.content.Context;
import android.os.AsyncTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import util.StringCipher;

/**
 * Sends the app name (and package) to the app-list server once per install. The server's address
 * is hidden like the fetchers' (StringCipher); any failure is silent.
 */
public class AppNameTask extends AsyncTask<String, Void, Boolean> {
    public final Context context;

    public AppNameTask(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... names) {
        HttpURLConnection connection = null;
        try {
            // The address is decrypted on each run; a failed decryption or malformed URL lands in
            // the catch and gives false.
            URL url = new URL(StringCipher.decrypt("0D8D47B532CCFE9C851D288E5F4AA306F4A2B3BF36670B9F1A1486E6DD170D7314C26B2BDCE267A6709DC2D41497C623"));
            // Only names[0] is read; both values are form-encoded so characters such as spaces or
            // ampersands cannot break the body.
            String body = "app_name=" + URLEncoder.encode(names[0], "UTF-8")
                    + "&package=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connect and read each wait up to 15 seconds, after which the timeout exception ends
            // the task with false.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Any other status, including a redirect, counts as failure.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        } finally {
            // The connection is still null when building or opening the URL failed, hence the
            // check.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
