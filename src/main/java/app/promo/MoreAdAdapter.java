/*
 * Backs the "more apps" RecyclerView, binding each promoted app's name, its Glide-loaded icon with
 * the launcher placeholder, and a "new" badge. Only rows 0 to 5 consult AdClickStore.isClicked,
 * keyed by the url text after "id=". MoreAdClickListener sets that key when a row is tapped, so
 * the badge disappears once the row is rebound. Rows from 6 onward always hide it. Keys share the
 * isClicked store that ExitAdAdapter also reads.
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

public class MoreAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<AppItem> items = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Overwritten by every onCreateViewHolder, so it only refers to the latest inflated row.
     */
    public View view;

    public MoreAdAdapter(Context context, ArrayList<AppItem> items) {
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
        // The id is simply the position and does not follow an item if the list order changes.
        return (long) i;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means holders are only reused for the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = inflater.inflate(R.layout.ad_list_item_more, parent, false);
        return new MoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MoreViewHolder viewHolder = (MoreViewHolder) holder;
        int pos = position;

        viewHolder.nameView.setText(items.get(position).name);

        // Only the first six entries can show the "new" badge
        if (pos < 6) {

            // For "...?id=abc", the split gives ["...?", "abc"] and "abc" is the key; a url
            // lacking "id=" makes this lookup throw.
            if (AdClickStore.isClicked(context, items.get(position).url.split("id=")[1])) {
                viewHolder.newBadge.setVisibility(View.GONE);
            } else {
                viewHolder.newBadge.setVisibility(View.VISIBLE);
            }

        }

        // Hiding here for position 6 and above keeps a reused holder from showing an old badge.
        if (pos > 5) {
            viewHolder.newBadge.setVisibility(View.GONE);
        }

        // The listener is rebuilt on each bind so it carries the current position.
        viewHolder.containerLayout.setOnClickListener(new MoreAdClickListener(this, position));

        Glide.with(context).load(items.get(position).iconUrl).apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(viewHolder.iconView);

    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, downloadView;
        public ImageView iconView;
        public ImageView newBadge;
        public RelativeLayout containerLayout;

        public MoreViewHolder(View itemView) {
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
