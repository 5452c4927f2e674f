/*
 * Keeps downloads in an SQLite table and maps rows to DownloadItem objects. getInstance hands out
 * a shared helper; every read goes through query, which sorts by id, and every full write goes
 * through values. updateProgress touches one column only.
 */
package vb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import yb.DownloadItem;

/**
 * One row per download in the "downloads" table of downloads.db, oldest first. One instance per
 * application; its methods may be called from the transfer threads.
 */
public class DownloadRepository extends SQLiteOpenHelper {

    public static DownloadRepository instance;

    public final Context appContext;

    public DownloadRepository(Context appContext) {
        super(appContext, "downloads.db", null, 1);
        this.appContext = appContext;
    }

    public static synchronized DownloadRepository getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A call with a different application context replaces the shared helper instead of
        // reusing one bound to the old context.
        if (instance == null || instance.appContext != appContext) {
            instance = new DownloadRepository(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloads (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT,"
                + " file TEXT, status INTEGER, progress INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<DownloadItem> getDownloads() {
        return query(null, null);
    }

    /** Null when there is no download with this id. */
    public DownloadItem getDownload(int id) {
        List<DownloadItem> items = query("id = ?", new String[]{String.valueOf(id)});
        // id is the primary key, so the list holds zero or one item.
        return items.isEmpty() ? null : items.get(0);
    }

    public int getDownloadCount() {
        // Counts rows with SQL COUNT without loading them.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "downloads");
    }

    /** Stores a new download and gives it its id. */
    public void addDownload(DownloadItem item) {
        // insert returns the new row id, or -1 when the insert fails, so a failed insert leaves
        // the item's id at -1.
        item.id = (int) getWritableDatabase().insert("downloads", null, values(item));
    }

    public void updateDownload(DownloadItem item) {
        // Rewrites every stored column of the row matched by the item's id; the id itself is not
        // in values, so it never changes.
        getWritableDatabase().update("downloads", values(item), "id = ?", new String[]{String.valueOf(item.getId())});
    }

    /** Writes the progress only, so a status stored meanwhile stays. */
    public void updateProgress(int id, int progress) {
        ContentValues values = new ContentValues();
        values.put("progress", progress);
        getWritableDatabase().update("downloads", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public ContentValues values(DownloadItem item) {
        // The id is left out so that AUTOINCREMENT assigns it on insert.
        ContentValues values = new ContentValues();
        values.put("name", item.getName());
        values.put("url", item.getUrl());
        values.put("file", item.getFile());
        values.put("status", item.getStatus());
        values.put("progress", item.getProgress());
        return values;
    }

    public List<DownloadItem> query(String selection, String[] args) {
        List<DownloadItem> items = new ArrayList<>();
        // Columns are selected in the order of DownloadItem's constructor parameters, so index 0
        // is id and index 5 is progress; the cursor closes when the block ends, even on an
        // exception.
        try (Cursor cursor = getReadableDatabase().query("downloads",
                new String[]{"id", "name", "url", "file", "status", "progress"}, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                items.add(new DownloadItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getInt(4), cursor.getInt(5)));
            }
        }
        return items;
    }
}
