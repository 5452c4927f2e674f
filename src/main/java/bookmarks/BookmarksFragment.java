/*
 * Lists the bookmark entries from PageStore in a two-line list of title and url, and keeps that
 * same list in pages so that a tap's position indexes the entry shown on that row. Adding a
 * bookmark writes through PageStore and then rebuilds the list. Opening a bookmark hides this page
 * through the activity and passes the url to the activity's browser fragment.
 */
package bookmarks;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

import browser.PageStore;

import ulike.freevideodownloader.videodownloader.allvideo.LMvdActivity;
import ulike.freevideodownloader.videodownloader.allvideo.R;

/**
 * The saved bookmarks, newest first. The add button saves the page open in the browser; a tap
 * opens a bookmark there.
 */
public class BookmarksFragment extends Fragment {

    public ListView list;
    /**
     * Replaced together with the adapter in showPages, so row n on screen is always pages.get(n)
     * when the click listener reads it.
     */
    public List<Map<String, String>> pages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmarks, container, false);
        list = (ListView) view.findViewById(R.id.bookmarks_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                LMvdActivity activity = (LMvdActivity) getActivity();
                activity.hideBookmarks();
                // openUrl creates a WebView when none is open, so a bookmark opens even when no
                // window exists yet.
                activity.browserFragment.openUrl(pages.get(position).get("url"));
            }
        });
        view.findViewById(R.id.bookmarks_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebView page = ((LMvdActivity) getActivity()).browserFragment.webView;
                // With no window, or a window that has not loaded anything yet, there is nothing
                // to save, so only a toast is shown.
                if (page == null || page.getUrl() == null) {
                    Toast.makeText(getActivity(), R.string.bookmarks_no_page, Toast.LENGTH_SHORT).show();
                    return;
                }
                String title = page.getTitle();
                PageStore.add(getActivity(), PageStore.BOOKMARKS,
                        title == null || title.isEmpty() ? page.getUrl() : title, page.getUrl());
                // Reloads so that the new entry, which is appended last in storage, shows at the
                // top of the list.
                showPages();
            }
        });
        showPages();
        return view;
    }

    public void showPages() {
        pages = PageStore.list(getActivity(), PageStore.BOOKMARKS);
        list.setAdapter(new SimpleAdapter(getActivity(), pages, android.R.layout.simple_list_item_2,
                new String[]{"title", "url"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
