/*
 * Builds ViewPager pages for a list of promoted apps, one page per AppItem, each showing the app
 * name, a generated rating and an icon loaded through Glide. Tapping the icon or the row opens the
 * item's url with an ACTION_VIEW intent, and a long toast is shown when no activity can handle it.
 * instantiateItem inflates and adds each page, and destroyItem removes that same view again.
 * getCount reads the shared items list live, so the list must not change without notifying the
 * adapter.
 */
package app.promo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.AppItem;
import ulike.freevideodownloader.videodownloader.allvideo.R;

/**
 * Pager of promo apps. instantiateItem returns the inflated view itself, and both destroyItem and
 * isViewFromObject rely on that.
 */
public class AdPagerAdapter extends PagerAdapter
{
    /**
     * Held by reference rather than copied, and every page position indexes straight into it.
     */
    public ArrayList<AppItem> items;
    public Context context;
    public LayoutInflater inflater;

    public AdPagerAdapter(Context context, ArrayList<AppItem> items)
    {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int i) {




        View view = inflater.inflate(R.layout.ad_pager_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        LinearLayout slideView = (LinearLayout) view.findViewById(R.id.slideView);
        TextView nameView = (TextView) view.findViewById(R.id.appName);
        TextView rate = (TextView) view.findViewById(R.id.ratenumber);
        // A TextView only runs a marquee scroll while selected, so this lets long names scroll if
        // the layout enables it.
        nameView.setSelected(true);
        nameView.setText(items.get(i).name);
        // Random rating, shown as its first three characters
        rate.setText(("" + (Math.random() * 0.78999996f + 4.3f)).substring(0, 3));

        // Glide ties the load to the adapter's context, so the request follows that component's
        // lifecycle instead of this page's.
        Glide.with(context).load(items.get(i).iconUrl).into(imageView);
        // Inserted at index 0; destroyItem later removes this same view.
        container.addView(view, 0);

        // Both listeners capture the final index i, so a tap always opens the url of the item this
        // page was built for, even after the pager moves on.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Concatenating with the empty string turns a null url into the text "null"
                    // instead of passing null to Uri.parse.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(i).url+"")));

                } catch (ActivityNotFoundException e) {
                    // Only ActivityNotFoundException is caught here, so any other failure from
                    // startActivity still propagates to the caller.
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });


        slideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(i).url+"")));


                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // The page count follows the live size of the shared list.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // This holds only because instantiateItem returns the view it added.
        return view.equals(object);
    }

    @Override
    public Parcelable saveState() {
        // Nothing is kept, and restoreState ignores what it is given.
        return null;
    }

    @Override
    public void restoreState(Parcelable o, ClassLoader cl) {

    }



}
