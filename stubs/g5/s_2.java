// Stand-in for the AdMob VideoController under its obfuscated name (g5.s_2): a = hasVideoContent,
// b = setVideoLifecycleCallbacks.
package g5;

import ads.AdVideoController;

public class s_2 extends AdVideoController {
    public boolean a() {
        return hasVideoContent();
    }

    public void b(VideoCallbacks callbacks) {
        setVideoLifecycleCallbacks(callbacks);
    }
}
