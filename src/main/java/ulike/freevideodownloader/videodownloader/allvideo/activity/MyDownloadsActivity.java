package ulike.freevideodownloader.videodownloader.allvideo.activity;

import android.app.Activity;
import android.os.Bundle;

import downloads.DownloadsFragment;

/**
 * "My creation": the finished downloads, shown by a DownloadsFragment with "finishedOnly". A tap
 * opens the file.
 */
public class MyDownloadsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            DownloadsFragment fragment = new DownloadsFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("finishedOnly", true);
            fragment.setArguments(arguments);
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
