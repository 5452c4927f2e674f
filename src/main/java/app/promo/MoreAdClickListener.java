/*
 * Responds to a tap on a "more apps" row. When the position is below six, it stores the app's
 * "id=" key as clicked, which clears that row's badge on its next bind. It then opens the url with
 * ACTION_VIEW.
 */
package app.promo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import adclick.AdClickStore;

public class MoreAdClickListener implements View.OnClickListener{
    public final MoreAdAdapter adapter;
    public final int position;

    public MoreAdClickListener(MoreAdAdapter itemAdapter, int pos){
        adapter = itemAdapter;
        position = pos;
    }
    @Override
    public void onClick(View view) {
if(position < 6){
    AdClickStore.setClicked(adapter.context, adapter.items.get(position).url.split("id=")[1],true);
}

        try {

            // If no activity can view the url, the exception is caught and a long toast shows
            // instead.
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(position).url)));

        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }
}
