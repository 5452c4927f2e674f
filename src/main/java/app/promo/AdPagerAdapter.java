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

import java.util.ArrayList;

import model.AppItem;
import ulike.freevideodownloader.videodownloader.allvideo.R;

/**
 * Pager of promo apps. c returns the inflated view itself, and both a and d rely on that.
 */
public class AdPagerAdapter extends p1.a_2
{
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
    public Object c(ViewGroup container, final int i) {




        View view = inflater.inflate(R.layout.ad_pager_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        LinearLayout slideView = (LinearLayout) view.findViewById(R.id.slideView);
        TextView nameView = (TextView) view.findViewById(R.id.appName);
        TextView rate = (TextView) view.findViewById(R.id.ratenumber);
        nameView.setSelected(true);
        // The rating below draws from 4.3 to just under 5.09, so the text runs "4.3" to "5.0";
        // e.g. 4.8123 gives "4.8". A new value is drawn each time a page is built.
        nameView.setText(items.get(i).name);
        // Random rating, shown as its first three characters
        rate.setText(("" + (Math.random() * 0.78999996f + 4.3f)).substring(0, 3));

        v2.b_2.d(context).k(items.get(i).iconUrl).v(imageView);
        // Inserted at index 0; a later removes this same view.
        container.addView(view, 0);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Appending "" turns a null url into the text "null" rather than passing null
                    // to Uri.parse.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(items.get(i).url+"")));

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });


        slideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(items.get(i).url+"")));


                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }

    @Override
    public void a(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }

    @Override
    public int b() {
        return items.size();
    }

    @Override
    public boolean d(View view, Object object)
    {
        // This holds only because c returns the view it added.
        return view.equals(object);
    }

    @Override
    public Parcelable f() {
        // Nothing is kept, and e ignores what it is given.
        return null;
    }

    @Override
    public void e(Parcelable o, ClassLoader cl) {

    }



}
