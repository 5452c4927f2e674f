/*
 * Fetches a JSON list of promoted apps with Volley and hands the uninstalled ones to the calling
 * Context through Splash2Callback. On success the reply is cached under "splash_json2", the
 * privacy and ac links are written to AppPrefs, and the "data" array is filtered by parseApps.
 * parseApps keeps three static counters, shared by all instances, and stores installed packages
 * with setSplash2Installed. Every failure path calls the callback with null.
 */
package app.applist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;

import model.AppItem;
import com.android.volley.toolbox.Volley;
import util.AppPrefs;
import util.StringCipher;

public class SplashAppFetcher2 {
    /**
     * Reassigned from the Context on each delivery.
     */
    public Splash2Callback callback;

    public static int pendingCount = 0;
    public static int checkedCount = 0;
    public static int installedCount = 0;

    /**
     * Returns uninstalled entries in order, empty when none remain, and null when any entry is
     * malformed.
     */
    public ArrayList<AppItem> parseApps(Context context, JSONArray jsonArray){
        ArrayList<AppItem> packageApps = new ArrayList<AppItem>();
        // Reset so counts cover only the current array.
        pendingCount = 0;
                checkedCount = 0;
                installedCount = 0;

        try{
            for (int i = 0; i<jsonArray.length(); i++ ){
                AppItem appItem = new AppItem();
                boolean checkApp = true;
                try{
                    // The package name comes from the text after "id="; with no "id=" the
                    // out-of-bounds index makes the whole method return null.
                    String packageName = jsonArray.getJSONObject(i).getString("application_link").split("id=")[1];

                    // NameNotFoundException here is the not-installed signal.
                    context.getPackageManager().getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    checkApp = false;
                }


                if(!checkApp){

                    // checkedCount counts only uninstalled entries, so pendingCount is raised by
                    // at most six of them.
                    checkedCount++;
                    if(checkedCount<7){
                        // Counted as pending only if the package was never recorded by
                        // setSplash2Installed.
                        if(!AppPrefs.isSplash2Installed(context, jsonArray.getJSONObject(i).getString("application_link").split("id=")[1])){
                            pendingCount++;
                        }
                    }

                    // An absent field throws JSONException and ends the parse with null.
                    appItem.name = jsonArray.getJSONObject(i).getString("application_name");
                    appItem.url = jsonArray.getJSONObject(i).getString("application_link");
                    appItem.iconUrl = jsonArray.getJSONObject(i).getString("icon_link");
                    appItem.description = jsonArray.getJSONObject(i).getString("desc");

                    packageApps.add(appItem);
                } else {
                    installedCount++;
                    // Example: for [installed, missing] the installed entry is recorded while
                    // checkedCount is 0, giving installedCount 1 and checkedCount 1.
                    if(checkedCount<7){
                        AppPrefs.setSplash2Installed(context, jsonArray.getJSONObject(i).getString("application_link").split("id=")[1], true);
                    }
                }
            }
        } catch (Exception e){
            return null;
        }

        return packageApps;
    }

    /**
     * Returns immediately; the result reaches Splash2Callback asynchronously, or synchronously as
     * null if setup throws.
     */
    public void fetch(Context context) {
        try {
            // below line is for creating a volley request
            // queue variable and passing context to it.
            RequestQueue queue = Volley.newRequestQueue(context);

            // on below line we are making a json object
            // request for getting data from URL.
            // the stored parts are read, but the URL is built from the encoded parts alone
            String baseUrl = AppPrefs.baseUrl;
            String splash2Path = AppPrefs.splash2Path;
            String appPath = AppPrefs.appPath;
            // Joins three decrypted pieces with a "/" before the last.
            String URL = StringCipher.decrypt("0D8D47B532CCFE9C851D288E5F4AA306F4A2B3BF36670B9F1A1486E6DD170D7314C26B2BDCE267A6709DC2D41497C623")+StringCipher.decrypt("23E743CA8ED013A651E51ECB3058B684230092274A63621D01582DADBD806229")+"/"+StringCipher.decrypt("8535343265D7F81A77A2741133AA9E68");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try{
                                Log.e("reponse hr ====", response.toString());
                                // Cached before field lookups, so it survives a later failure.
                                AppPrefs.putString(context, "splash_json2", response.toString());
                                // Missing keys throw JSONException and lead to a null delivery.
                                AppPrefs.privacyLink = response.getString("privacy_link");
                                AppPrefs.acLink = response.getString("ac_link");
                                JSONArray jsonArray = response.getJSONArray("data");
                                if (jsonArray != null) {
                                    // Requires the Context to implement Splash2Callback.
                                    callback = (Splash2Callback) context;
                                    callback.onAppsLoaded(parseApps(context, jsonArray));
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                                callback = (Splash2Callback) context;
                                callback.onAppsLoaded(null);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Covers network and HTTP errors; getMessage may be null.
                    Log.e("Error", "Error: " + error.getMessage());

                    callback = (Splash2Callback) context;
                    callback.onAppsLoaded(null);
                }
            });

            queue.add(jsonObjectRequest);
        } catch (Exception e){
            // Setup failure reported before fetch returns.
            e.printStackTrace();
            callback = (Splash2Callback) context;
            callback.onAppsLoaded(null);
        }
    }

    /**
     * null marks failure; an empty list means all listed apps are installed.
     */
    public interface Splash2Callback {
        void onAppsLoaded(ArrayList<AppItem> appsList);
    }

}
