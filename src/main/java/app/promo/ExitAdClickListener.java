/*
 * Handles a tap on an exit-list row. For positions below six it first marks the app's "id=" key as
 * clicked in AdClickStore, which hides that row's badge on its next bind. It then opens the item's
 * url with ACTION_VIEW.
 */
package app.promo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import adclick.AdClickStore;

public class ExitAdClickListener implements View.OnClickListener{
    public final ExitAdAdapter adapter;
    public final int position;

    public ExitAdClickListener(ExitAdAdapter itemAdapter, int pos){
        adapter = itemAdapter;
        position = pos;
    }
    @Override
    public void onClick(View view) {

        if(position < 6){
            AdClickStore.setClicked(adapter.context, adapter.items.get(position).url.split("id=")[1],true);
        }

        try {

            // The url is parsed as is, and when no activity handles it a long toast replaces the
            // navigation.
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(position).url)));

        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }
}
