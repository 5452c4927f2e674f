/*
 * Backs the exit-screen RecyclerView of promoted apps, binding each row's name, an icon with the
 * launcher icon as placeholder, and a "new" badge. For the first six rows the badge depends on
 * AdClickStore.isClicked, keyed by the url text after "id=". ExitAdClickListener writes that same
 * key on a tap, so a tapped app loses its badge the next time its row is bound. Every later row
 * always hides the badge.
 */
package app.promo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import adclick.AdClickStore;
import model.AppItem;
import ulike.freevideodownloader.videodownloader.allvideo.R;

public class ExitAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<AppItem> items = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Each onCreateViewHolder overwrites this, so it holds only the most recently inflated row.
     */
    public View view;

    public ExitAdAdapter(Context context, ArrayList<AppItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they carry no item identity if the list is reordered.
        return (long) i;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each row its own type, so a holder is
        // never recycled into a different position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = inflater.inflate(R.layout.ad_list_item_exit, parent, false);
        return new ExitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ExitViewHolder viewHolder = (ExitViewHolder) holder;
        int pos = position;

        viewHolder.nameView.setText(items.get(position).name);

        // Only the first six entries can show the "new" badge
        if (pos < 6) {

            // The url must contain "id="; the key is the text after its first occurrence, up to
            // any second one. A url without it makes the index 1 lookup throw.
            if (AdClickStore.isClicked(context, items.get(position).url.split("id=")[1])) {
                viewHolder.newBadge.setVisibility(View.GONE);
            } else {
                viewHolder.newBadge.setVisibility(View.VISIBLE);
            }

        }

        // Positions 6 and up always get the badge hidden, so a holder never keeps a stale visible
        // badge.
        if (pos > 5) {
            viewHolder.newBadge.setVisibility(View.GONE);
        }

        // A fresh listener is made on every bind so that it captures this exact position.
        viewHolder.containerLayout.setOnClickListener(new ExitAdClickListener(this, position));

        Glide.with(context).load(items.get(position).iconUrl).apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(viewHolder.iconView);

    }

    public class ExitViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, downloadView;
        public ImageView iconView;
        public ImageView newBadge;
        public RelativeLayout containerLayout;

        public ExitViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txt_explore_app_name);
            downloadView = (TextView) itemView.findViewById(R.id.download);
            nameView.setSelected(true);
            iconView = (ImageView) itemView.findViewById(R.id.img_explore_app_icon);
            newBadge = (ImageView) itemView.findViewById(R.id.iv_new);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_explore_app_single_main);


        }
    }

}
