package app.promo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import adclick.AdClickStore;

/**
 * Must use setSplashClicked, matching isSplashClicked in SecondSplashAdapter. The exit and more
 * lists read isClicked instead.
 */
public class SecondSplashClickListener implements View.OnClickListener
{
    public final SecondSplashAdapter adapter;
    public final int position;

    public SecondSplashClickListener(SecondSplashAdapter itemAdapter, int pos){
        adapter = itemAdapter;
        position = pos;
    }
    @Override
    public void onClick(View view) {

        if(position < 6){
            // Recorded before the launch attempt, so the badge clears even when nothing handles
            // the link.
            AdClickStore.setSplashClicked(adapter.context, adapter.items.get(position).url.split("id=")[1],true);
        }

        try {

            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(position).url)));

        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }
}
