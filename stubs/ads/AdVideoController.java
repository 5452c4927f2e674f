// Stand-in for the AdMob VideoController: keeps the video lifecycle callbacks; the stand-in ads carry
// no video.
package ads;

public class AdVideoController {

    public abstract static class VideoCallbacks {
        public void onVideoEnd() {
        }
    }

    private VideoCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public VideoCallbacks getVideoLifecycleCallbacks() {
        return callbacks;
    }

    public boolean hasVideoContent() {
        return false;
    }
}
