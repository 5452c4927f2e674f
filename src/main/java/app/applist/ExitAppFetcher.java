/*
 * Downloads a JSON list of promoted apps with Volley, keeps only the entries whose package is not
 * installed on the device, and passes that list to the calling Context through ExitCallback. fetch
 * stores the raw reply under "exit_json", copies the privacy and ac links into AppPrefs, then runs
 * parseApps on the "data" array. parseApps refreshes three static counters shared by every
 * instance and records installed packages in AppPrefs. Any network, parse or setup failure reaches
 * the callback as null, so the Context given to fetch must implement ExitCallback.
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

public class ExitAppFetcher {
    /**
     * Reassigned from the Context on every delivery, so it refers to whichever Context last
     * received a result.
     */
    public ExitCallback callback;
    /**
     * Shared by all instances and overwritten by each parseApps run; the starting value of 6 lasts
     * only until the first run resets it to 0.
     */
    public static int pendingCount = 6;


    public static int checkedCount = 0;
    public static int installedCount = 0;

    /**
     * Returns the not-installed entries in array order, an empty list when all are installed or
     * the array is empty, and null if any entry lacks a key or an "id=" in its link.
     */
    public ArrayList<AppItem> parseApps(Context context, JSONArray jsonArray){
        ArrayList<AppItem> packageApps = new ArrayList<AppItem>();
        pendingCount = 0;
        checkedCount = 0;
        installedCount = 0;

        try{
            for (int i = 0; i<jsonArray.length(); i++ ){
                AppItem appItem = new AppItem();

                boolean checkApp = true;
                try{
                    // The package name is the text after the first "id=" up to any next "id="; a
                    // link without "id=" makes index 1 out of bounds, and the outer catch turns
                    // that into null.
                    String packageName = jsonArray.getJSONObject(i).getString("application_link").split("id=")[1];

                    // Throws NameNotFoundException for an absent package, which is how checkApp
                    // becomes false; the returned info is unused.
                    context.getPackageManager().getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    checkApp = false;
                }


                if(!checkApp){
                    // checkedCount counts missing entries so far, so only the first six of them
                    // can raise pendingCount; a seventh is listed but never counted as pending.
                    checkedCount++;
                    if(checkedCount<7){
                        if(!AppPrefs.isExitInstalled(context, jsonArray.getJSONObject(i).getString("application_link").split("id=")[1])){
                            pendingCount++;
                        }
                    }
                    // A missing key throws JSONException and aborts the whole parse instead of
                    // skipping this entry.
                    appItem.name = jsonArray.getJSONObject(i).getString("application_name");
                    appItem.url = jsonArray.getJSONObject(i).getString("application_link");
                    appItem.iconUrl = jsonArray.getJSONObject(i).getString("icon_link");
                    appItem.description = jsonArray.getJSONObject(i).getString("desc");

                    packageApps.add(appItem);
                } else {
                    installedCount++;
                    // Gated on the missing-entry count: for [missing, installed, missing] the
                    // installed one is recorded, ending with checkedCount 2 and installedCount 1.
                    if(checkedCount<7){
                        AppPrefs.setExitInstalled(context, jsonArray.getJSONObject(i).getString("application_link").split("id=")[1], true);
                    }
                }
            }
        } catch (Exception e){
            // Any partial list is dropped, so callers get null rather than a truncated list.
            return null;
        }

        return packageApps;
    }

    /**
     * Returns at once; the result arrives later through ExitCallback, or immediately as null if
     * setting up the request throws.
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
            String exitPath = AppPrefs.exitPath;
            String appPath = AppPrefs.appPath;
            // The address joins three decrypted pieces with a "/" before the last one.
            String URL = StringCipher.decrypt("0D8D47B532CCFE9C851D288E5F4AA306F4A2B3BF36670B9F1A1486E6DD170D7314C26B2BDCE267A6709DC2D41497C623")+StringCipher.decrypt("23E743CA8ED013A651E51ECB3058B684473B7E44BAC1582860B4197069E448CE")+"/"+StringCipher.decrypt("8535343265D7F81A77A2741133AA9E68");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try{
                                Log.e("reponse hr ====", response.toString());
                                // Saved before any field is read, so the reply is kept even when a
                                // later lookup fails.
                                AppPrefs.putString(context, "exit_json", response.toString());
                                // A missing "privacy_link", "ac_link" or "data" throws
                                // JSONException, reported below as null.
                                AppPrefs.privacyLink = response.getString("privacy_link");
                                AppPrefs.acLink = response.getString("ac_link");
                                JSONArray jsonArray = response.getJSONArray("data");
                                if (jsonArray != null) {
                                    callback = (ExitCallback) context;
                                    // A null from parseApps is passed on unchanged.
                                    callback.onAppsLoaded(parseApps(context, jsonArray));
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                                callback = (ExitCallback) context;
                                callback.onAppsLoaded(null);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Error", "Error: " + error.getMessage());
                    callback = (ExitCallback) context;
                    callback.onAppsLoaded(null);
                }
            });

            // at last we are adding our json
            // object request to our request
            // queue to fetch all the json data.
            queue.add(jsonObjectRequest);
        } catch (Exception e){
            // Runs synchronously, before fetch returns, when queue or request setup throws.
            e.printStackTrace();
            callback = (ExitCallback) context;
            callback.onAppsLoaded(null);
        }
    }

    /**
     * A null list signals failure, while an empty list means every listed app is installed.
     */
    public interface ExitCallback {
        void onAppsLoaded(ArrayList<AppItem> appsList);
    }

}
