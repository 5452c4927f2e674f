// Stand-in for Glide's RequestManager: load(Drawable) and load(String url) start a load request.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    /** A request for a drawable already at hand. */
    public RequestBuilder load(Drawable drawable) {
        return new RequestBuilder(context, drawable, null);
    }

    /** A request for the image at a URL. */
    public RequestBuilder load(String url) {
        return new RequestBuilder(context, null, url);
    }
}
