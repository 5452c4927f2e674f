/*
 * A single activity whose content is the settings fragment, exposed through a static reference so
 * the fragment can show toasts.
 */
package ulike.freevideodownloader.videodownloader.allvideo.J_ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import ob.SettingsFragment;

/**
 * Hosts the settings screen (ob.SettingsFragment). getInstance() is the activity while it lives,
 * for the fragment's showMessage calls.
 */
public class MainActivity extends Activity {

    public static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the fragment is added.
        instance = this;
        // On re-creation the fragment manager restores the earlier fragment, so adding another
        // would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference only if no newer instance replaced it, as when a new activity's
        // onCreate runs before the old one's onDestroy.
        if (instance == this) {
            instance = null;
        }
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
