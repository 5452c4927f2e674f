// Stand-in for AndroidX core ActivityCompat: only its OnRequestPermissionsResultCallback.
package androidx.core.app;

public class ActivityCompat {
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
