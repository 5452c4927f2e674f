// Stand-in for Glide: with(Context) gives the request manager that starts a load.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
