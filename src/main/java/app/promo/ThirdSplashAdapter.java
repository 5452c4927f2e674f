/*
 * Backs the third splash screen's list of promoted apps. It binds the name, a Glide-loaded logo
 * with the launcher placeholder, and a "new" badge into a layout with its own view ids. For the
 * first six positions the badge follows AdClickStore.isSplashClicked on the url text after "id=".
 * ThirdSplashClickListener sets that flag on a tap, so the badge is gone after the next bind.
 * Positions from 6 on always hide the badge.
 */
package app.promo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import adclick.AdClickStore;
import model.AppItem;
import ulike.freevideodownloader.videodownloader.allvideo.R;

public class ThirdSplashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    public ArrayList<AppItem> items = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Each onCreateViewHolder replaces this, so it points only at the last inflated row.
     */
    public View view;

    public ThirdSplashAdapter(Context context, ArrayList<AppItem> items)
    {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        view = inflater.inflate(R.layout.ad_list_item_third_splash, viewGroup, false);
        return new ThirdSplashViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i)
    {
        ThirdSplashViewHolder holder = (ThirdSplashViewHolder) viewHolder;
        // Only the first six entries can show the "new" badge
        if(i < 6){

            // The key is the text after the first "id=" in the url; without that marker the index
            // 1 access throws.
            if(AdClickStore.isSplashClicked(context, items.get(i).url.split("id=")[1])){
                holder.newBadge.setVisibility(View.GONE);
            }else {
                holder.newBadge.setVisibility(View.VISIBLE);
            }

        }

        // For i of 6 or more the badge is always hidden, which also resets reused holders.
        if(i>5){
            holder.newBadge.setVisibility(View.GONE);
        }

        holder.nameView.setText(items.get(i).name);
        Glide.with(context).load(items.get(i).iconUrl).apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(holder.logoView);

        // Each bind builds a listener that captures i, the position it serves.
        holder.containerLayout.setOnClickListener(new ThirdSplashClickListener(this,i));

    }


    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // With a distinct view type per position, a holder is only ever reused for its own
        // position.
        return i;
    }

    public class ThirdSplashViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView logoView;
        public ImageView newBadge;
        public RelativeLayout containerLayout;

        public ThirdSplashViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txtname);
            nameView.setSelected(true);
            logoView = (ImageView) itemView.findViewById(R.id.imglogo);
            newBadge = (ImageView) itemView.findViewById(R.id.iv_new);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_explore_app_single_main);


        }
    }

}
