/*
 * An entry screen that shows the disclaimer layout; accepting opens LMvdActivity and closes this
 * one.
 */
package ulike.freevideodownloader.videodownloader.allvideo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ulike.freevideodownloader.videodownloader.allvideo.LMvdActivity;
import ulike.freevideodownloader.videodownloader.allvideo.R;

/**
 * Shows the disclaimer; its button goes on to the browser home.
 */
public class DisclaimerActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        findViewById(R.id.disclaimer_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DisclaimerActivity.this, LMvdActivity.class));
                // Finishing removes the disclaimer from the back stack, so Back from the browser
                // home does not return here.
                finish();
            }
        });
    }
}
