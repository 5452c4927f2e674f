/*
 * Handles a tap on a third-splash list row. For positions below six it records the app's "id=" key
 * with setSplashClicked, which hides the row's badge on its next bind. It then opens the item's
 * url with ACTION_VIEW.
 */
package app.promo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import adclick.AdClickStore;

public class ThirdSplashClickListener implements View.OnClickListener{
    public final ThirdSplashAdapter adapter;
    public final int position;

    public ThirdSplashClickListener(ThirdSplashAdapter itemAdapter, int pos){
        adapter = itemAdapter;
        position = pos;
    }
    @Override
    public void onClick(View view) {
        if(position < 6){
            AdClickStore.setSplashClicked(adapter.context, adapter.items.get(position).url.split("id=")[1],true);
        }

        try {

            // When no installed activity can handle the url, the exception is caught and a long
            // toast is shown.
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(position).url)));

        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }


    }
}
