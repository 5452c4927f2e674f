// Stand-in for Glide's RequestOptions: placeholderOf = options with a placeholder drawable resource.
package com.bumptech.glide.request;

public class RequestOptions {
    /** The placeholder drawable resource, 0 for none. */
    public int placeholderId;

    public static RequestOptions placeholderOf(int resId) {
        RequestOptions options = new RequestOptions();
        options.placeholderId = resId;
        return options;
    }
}
