// Stand-in for Glide's RequestManager: j(Drawable) and k(String url) start a load request.
package v2;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    /** A request for a drawable already at hand. */
    public RequestBuilder j(Drawable drawable) {
        return new RequestBuilder(context, drawable, null);
    }

    /** A request for the image at a URL. */
    public RequestBuilder k(String url) {
        return new RequestBuilder(context, null, url);
    }
}
