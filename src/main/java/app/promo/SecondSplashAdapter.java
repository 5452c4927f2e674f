/*
 * Backs the second splash screen's list of promoted apps, showing each name, an icon with the
 * launcher placeholder, and a "new" badge. The badge uses isSplashClicked rather than isClicked,
 * keyed by the url text after "id=". SecondSplashClickListener writes that flag through
 * setSplashClicked. Only the first six positions can show the badge; later positions always hide
 * it. Both splash lists read and write the splash flag with keys derived the same way.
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

public class SecondSplashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    public ArrayList<AppItem> items = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Reassigned on each onCreateViewHolder, so it holds only the newest row view.
     */
    public View view;

    public SecondSplashAdapter(Context context, ArrayList<AppItem> items)
    {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        view = inflater.inflate(R.layout.ad_list_item_second_splash, viewGroup, false);
        return new SecondSplashViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i)
    {

        SecondSplashViewHolder holder = (SecondSplashViewHolder) viewHolder;

        final int pos = i;

        // Only the first six entries can show the "new" badge
        if(pos < 6){

            // The key is the url text after its first "id=". A url without "id=" has no index 1
            // and throws here.
            if(AdClickStore.isSplashClicked(context, items.get(pos).url.split("id=")[1])){
                holder.newBadge.setVisibility(View.GONE);
            }else {
                holder.newBadge.setVisibility(View.VISIBLE);
            }

        }

        // Hiding explicitly for positions 6 and up keeps a holder from carrying a visible badge
        // into these rows.
        if(pos>5){
            holder.newBadge.setVisibility(View.GONE);
        }
        holder.nameView.setText(items.get(pos).name);




        Glide.with(context).load(items.get(pos).iconUrl).apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(holder.iconView);

        // A new listener per bind captures pos, the position being bound now.
        holder.containerLayout.setOnClickListener(new SecondSplashClickListener(this,pos));


    }


    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so ids do not survive reordering of the list.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, which keeps holders from being reused across
        // positions.
        return i;
    }

    public class SecondSplashViewHolder extends RecyclerView.ViewHolder
    {

        public TextView nameView, downloadView;
        public ImageView iconView;
        public ImageView newBadge;
        public RelativeLayout containerLayout;

        public SecondSplashViewHolder(@NonNull View itemView)
        {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txt_explore_app_name);
            nameView.setSelected(true);
            iconView = (ImageView) itemView.findViewById(R.id.img_explore_app_icon);
            downloadView = (TextView) itemView.findViewById(R.id.download);
            newBadge = (ImageView) itemView.findViewById(R.id.iv_new);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_explore_app_single_main);



        }
    }

}
