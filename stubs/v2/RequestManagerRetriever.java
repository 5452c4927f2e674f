// Stand-in for Glide's RequestManagerRetriever: d(Context) gives the request manager for a context.
package v2;

import android.content.Context;

public class RequestManagerRetriever {
    public RequestManager d(Context context) {
        return new RequestManager(context);
    }
}
