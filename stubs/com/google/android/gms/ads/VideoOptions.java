// Stand-in for the AdMob VideoOptions and its Builder, defaults only.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
