/*
 * Fills drawer rows from a fixed DrawerItem array. getView inflates layoutRes only when no
 * recycled row is passed in, then sets the icon resource and the name of the item at that
 * position.
 */
package home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ulike.freevideodownloader.videodownloader.allvideo.R;

/**
 * Shows each DrawerItem's icon and name in a row of layoutRes (ids icon and title).
 */
public class DrawerItemAdapter extends ArrayAdapter<DrawerItem> {
    public final int layoutRes;

    public DrawerItemAdapter(Context context, int layoutRes, DrawerItem[] items) {
        // layoutRes has to contain views with the ids icon and title, because getView looks both
        // up on every row.
        super(context, layoutRes, items);
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView avoids inflating a new row each time a row scrolls into view.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        }
        DrawerItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(item.icon);
        ((TextView) row.findViewById(R.id.title)).setText(item.name);
        return row;
    }
}
