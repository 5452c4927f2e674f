// Stand-in for AndroidX core ActivityCompat (c0.a_2): only its OnRequestPermissionsResultCallback (b_2).
package c0;

public class a_2 {
    public interface b_2 {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
