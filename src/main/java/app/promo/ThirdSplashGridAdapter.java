/*
 * Backs a RecyclerView grid of local drawable images on the third splash screen. imageIds and
 * targetIds are parallel arrays: position i shows imageIds[i], and a tap acts on targetIds[i].
 * Clicks go through ThirdSplashItemClickListener, which reads host, targetIds and recyclerView
 * from this adapter.
 */
package app.promo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.ThirdSplashActivity;

public class ThirdSplashGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{


    public ThirdSplashHost host;
    /**
     * Its length sets the item count, so targetIds needs at least as many entries.
     */
    public final int[] imageIds;
    public final int[] targetIds;
    public Context context;
    public RecyclerView recyclerView;

    /**
     * The interface declares nothing, and the click listener casts host straight to
     * ThirdSplashActivity.
     */
    public interface ThirdSplashHost {

    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public FrameLayout containerView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.city_image);
            this.containerView = (FrameLayout) view.findViewById(R.id.container);
        }
    }

    public ThirdSplashGridAdapter(ThirdSplashActivity thirdSplashActivity, int[] itemIdsArray, int[] idsArray, ThirdSplashHost thirdSplashHost) {

        this.imageIds = itemIdsArray;
        this.context = thirdSplashActivity;
        this.host = thirdSplashHost;
        this.targetIds = idsArray;
    }

    @Override
    public int getItemCount() {
        return this.imageIds.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        // Stored here for the click listener's scroll call, and left unset until the adapter is
        // attached.
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_item_third, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;

        // The drawable is resolved from the activity's resources and then handed to Glide as a
        // Drawable.
        Glide.with(imageViewHolder.itemView.getContext()).load(context.getResources().getDrawable(this.imageIds[i])).into(imageViewHolder.imageView);

        imageViewHolder.containerView.setOnClickListener(new ThirdSplashItemClickListener(this, i, imageViewHolder));


    }



}
