// Stand-in for Glide (v2.b_2): b(Context) = Glide.get, whose field g (the request manager retriever)
// gives a RequestManager by d(Context); d(Context) = Glide.with.
package v2;

import android.content.Context;

public class b_2 {
    private static b_2 glide;

    public final RequestManagerRetriever g = new RequestManagerRetriever();

    public static synchronized b_2 b(Context context) {
        if (glide == null) {
            glide = new b_2();
        }
        return glide;
    }

    public static RequestManager d(Context context) {
        return b(context).g.d(context);
    }
}
