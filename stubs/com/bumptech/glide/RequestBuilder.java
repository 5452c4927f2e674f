// Stand-in for Glide's RequestBuilder: apply(options), then into(ImageView). A drawable goes straight
// in; a URL shows the placeholder, then the image is fetched and decoded on a background thread and
// set on the main thread. A failed or null URL leaves the placeholder.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The latest request per view, so that a late answer to an older one is dropped. */
    private static final Map<ImageView, RequestBuilder> CURRENT = new WeakHashMap<>();

    private final Context context;
    private final Drawable drawable;
    private final String url;
    private RequestOptions options;

    RequestBuilder(Context context, Drawable drawable, String url) {
        this.context = context;
        this.drawable = drawable;
        this.url = url;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    /**
     * This stub has no main-thread check, unlike Glide, whose into throws IllegalArgumentException
     * when called off the main thread.
     */
    public void into(final ImageView view) {
        synchronized (CURRENT) {
            CURRENT.put(view, this);
        }
        if (drawable != null) {
            view.setImageDrawable(drawable);
            return;
        }
        if (options != null && options.placeholderId != 0) {
            view.setImageResource(options.placeholderId);
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        // Nothing is cached in this stub, so each call downloads again, unlike Glide, which keeps
        // memory and disk caches.
        LOADER.execute(() -> {
            final Bitmap bitmap = fetch(url);
            if (bitmap != null) {
                main.post(() -> {
                    synchronized (CURRENT) {
                        if (CURRENT.get(view) != this) {
                            return;
                        }
                    }
                    view.setImageBitmap(bitmap);
                });
            }
        });
    }

    private static Bitmap fetch(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                // This stub decodes at full size, unlike Glide, which by default downsamples to
                // the target view's size.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception | OutOfMemoryError e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
