/*
 * Reads the HISTORY list from PageStore once, when the view is created, and shows only each
 * entry's url on a single-line row. A tap looks up the url by position in that same pages list,
 * hides this page through the activity and opens the url in the activity's browser fragment.
 */
package history;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

import browser.PageStore;

import ulike.freevideodownloader.videodownloader.allvideo.LMvdActivity;
import ulike.freevideodownloader.videodownloader.allvideo.R;

/**
 * The pages the browser visited (its WebViewClient records them), newest first; a tap
 * opens one again.
 */
public class HistoryFragment extends Fragment {

    public ListView list;
    public List<Map<String, String>> pages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        list = (ListView) view.findViewById(R.id.history_list);
        // The list is loaded only here, so pages visited later appear only once the view is
        // created again.
        pages = PageStore.list(getActivity(), PageStore.HISTORY);
        list.setAdapter(new SimpleAdapter(getActivity(), pages, android.R.layout.simple_list_item_1,
                new String[]{"url"}, new int[]{android.R.id.text1}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                LMvdActivity activity = (LMvdActivity) getActivity();
                activity.hideHistory();
                // openUrl creates a window if none is open. The visit is then recorded again as a
                // new history entry by the browser's WebViewClient.
                activity.browserFragment.openUrl(pages.get(position).get("url"));
            }
        });
        return view;
    }
}
