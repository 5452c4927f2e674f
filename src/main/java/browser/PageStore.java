package browser;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The saved bookmarks and the pages opened, each a JSON list of {title, url} kept in the "pages"
 * preferences under its own key. Entries are appended, so reading backwards gives newest first.
 */
public class PageStore {

    public static final String BOOKMARKS = "bookmarks";
    public static final String HISTORY = "history";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pages", Context.MODE_PRIVATE);
    }

    public static void add(Context context, String list, String title, String url) {
        JSONArray pages = read(context, list);
        try {
            pages.put(new JSONObject().put("title", title).put("url", url));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs(context).edit().putString(list, pages.toString()).apply();
    }

    /**
     * Newest first; each entry maps "title" and "url".
     */
    public static List<Map<String, String>> list(Context context, String list) {
        JSONArray pages = read(context, list);
        List<Map<String, String>> result = new ArrayList<>();
        for (int i = pages.length() - 1; i >= 0; i--) {
            JSONObject page = pages.optJSONObject(i);
            Map<String, String> entry = new HashMap<>();
            entry.put("title", page.optString("title"));
            entry.put("url", page.optString("url"));
            result.add(entry);
        }
        return result;
    }

    public static JSONArray read(Context context, String list) {
        try {
            return new JSONArray(prefs(context).getString(list, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
