/*
 * Shows download rows built by refresh, which takes the full list from DownloadRepository, clears
 * the adapter and re-adds each item that passes the finishedOnly filter. A main-thread Handler
 * runs refresh on resume and then every 1000 ms through the self-reposting refresher, until
 * onPause removes it. A tap branches on the item's status: finished rows go to openFile, and the
 * rest call the app-wide download service to pause or resume by id. The list is then refreshed at
 * once so the new status shows without waiting for the next tick.
 */
package downloads;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;
import java.util.Locale;

import ulike.freevideodownloader.videodownloader.allvideo.LMvdApp;
import ulike.freevideodownloader.videodownloader.allvideo.R;
import vb.DownloadRepository;
import yb.DownloadItem;

/**
 * The stored downloads with their name and status, read again every second while shown. A tap
 * opens a finished file, pauses a running or waiting download and resumes a paused or failed one.
 * With the argument "finishedOnly" (MyDownloadsActivity) only the finished ones are listed.
 */
public class DownloadsFragment extends Fragment implements AdapterView.OnItemClickListener {

    public ListView listView;
    public DownloadsAdapter adapter;
    /**
     * Read from the arguments in onCreateView, and stays false when the fragment has no arguments.
     */
    public boolean finishedOnly;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run posts itself again after 1000 ms, so the list is re-read about once a second until
     * removeCallbacks stops the chain.
     */
    public final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.downloads_list, container, false);
        // The flag is set here, before the first refresh that the onResume post triggers.
        finishedOnly = getArguments() != null && getArguments().getBoolean("finishedOnly");
        adapter = new DownloadsAdapter(getActivity());
        listView = view.findViewById(R.id.downloads_list);
        // The empty view shows whenever the adapter has no rows, including when finishedOnly
        // filters out every item.
        listView.setEmptyView(view.findViewById(R.id.downloads_empty));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting starts the one-second loop instead of refreshing only once, and the first run
        // happens on the next turn of the main loop.
        handler.post(refresher);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Without this, the refresher would keep posting itself and rebuilding the list while the
        // fragment is paused.
        handler.removeCallbacks(refresher);
    }

    public void refresh() {
        List<DownloadItem> items = DownloadRepository.getInstance(getActivity()).getDownloads();
        // Clearing and re-adding rebuilds every row on each tick, so rows follow the order that
        // getDownloads returns.
        adapter.clear();
        for (DownloadItem item : items) {
            if (!finishedOnly || item.getStatus() == DownloadItem.STATUS_FINISHED) {
                adapter.add(item);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DownloadItem item = adapter.getItem(position);
        // Example: a paused row falls to default and is resumed, and so does any status not named
        // in these cases.
        switch (item.getStatus()) {
            case DownloadItem.STATUS_FINISHED:
                openFile(getActivity(), new File(item.getFile()));
                break;
            case DownloadItem.STATUS_RUNNING:
            case DownloadItem.STATUS_QUEUED:
                LMvdApp.instance.downloadService.pauseDownload(item.getId());
                break;
            default:
                LMvdApp.instance.downloadService.resumeDownload(item.getId());
                break;
        }
        // Re-reads at once so the tapped row shows its new status before the next tick.
        refresh();
    }

    /** Opens the file in another app through this app's FileProvider, typed by its extension. */
    public static void openFile(Context context, File file) {
        String name = file.getName();
        // Takes the text after the last dot. A name with no dot yields the whole name, because
        // lastIndexOf gives -1 and the substring starts at 0. Example: "Clip.MP4" gives "mp4".
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // The authority is the package name plus ".provider", and it has to match the FileProvider
        // this app declares.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // Lets the receiving app read the content uri for the duration of this intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.download_no_app, Toast.LENGTH_SHORT).show();
        }
    }

    /** Two lines a row: the name, then the status. */
    public static class DownloadsAdapter extends ArrayAdapter<DownloadItem> {

        public DownloadsAdapter(Context context) {
            // text1 is the field the base adapter fills with the item's toString, and getView then
            // overwrites both lines.
            super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The base class inflates or reuses the two-line row; only its texts are replaced
            // below.
            View row = super.getView(position, convertView, parent);
            DownloadItem item = getItem(position);
            ((TextView) row.findViewById(android.R.id.text1)).setText(item.getName());
            ((TextView) row.findViewById(android.R.id.text2)).setText(statusText(getContext(), item));
            return row;
        }
    }

    public static String statusText(Context context, DownloadItem item) {
        switch (item.getStatus()) {
            case DownloadItem.STATUS_QUEUED:
                return context.getString(R.string.download_queued);
            case DownloadItem.STATUS_PAUSED:
                // The paused and running strings receive the item's progress as a format argument.
                return context.getString(R.string.download_paused, item.getProgress());
            case DownloadItem.STATUS_RUNNING:
                return context.getString(R.string.download_running, item.getProgress());
            case DownloadItem.STATUS_FINISHED:
                return context.getString(R.string.download_finished);
            default:
                return context.getString(R.string.download_failed);
        }
    }
}
