/*
 * Requests a JSON catalogue of promoted apps through Volley and reports the ones missing from the
 * device to the calling Context via SplashCallback.onAppsLoaded2. The response is cached under
 * "splash_json", its privacy and ac links are copied into AppPrefs, and its "data" array goes
 * through parseApps. parseApps resets and updates the static pendingCount, checkedCount and
 * installedCount, which all instances share, and marks installed packages with
 * AppPrefs.setSplashInstalled. Failures at any stage deliver null.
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

public class SplashAppFetcher {
    /**
     * Set by casting the Context each time a result is delivered.
     */
    public SplashCallback callback;


    public static int pendingCount = 0;
    public static int checkedCount = 0;
    public static int installedCount = 0;

    /**
     * Output keeps array order and holds only uninstalled apps; null means some entry had a
     * missing key or a link without "id=".
     */
    public ArrayList<AppItem> parseApps(Context context, JSONArray jsonArray){
        ArrayList<AppItem> packageApps = new ArrayList<AppItem>();
        // Cleared first so the counters reflect just this array.
        pendingCount = 0;
                checkedCount = 0;
                installedCount = 0;

        try{
            for (int i = 0; i<jsonArray.length(); i++ ){
                AppItem appItem = new AppItem();
                boolean checkApp = true;
                try{
                    // Index 1 is the text after the first "id="; if the link has none, the
                    // resulting exception escapes this inner catch and the method returns null.
                    String packageName = jsonArray.getJSONObject(i).getString("application_link").split("id=")[1];

                    // Only its NameNotFoundException matters; it marks the package as not
                    // installed.
                    context.getPackageManager().getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    checkApp = false;
                }


                if(!checkApp){

                    // Counts uninstalled entries; the limit of seven below means only the first
                    // six can be counted as pending.
                    checkedCount++;
                    if(checkedCount<7){
                        // Pending means not installed now and not previously recorded by
                        // setSplashInstalled.
                        if(!AppPrefs.isSplashInstalled(context, jsonArray.getJSONObject(i).getString("application_link").split("id=")[1])){
                            pendingCount++;
                        }
                    }
                    // JSONException from any absent field stops the loop and yields null.
                    appItem.name = jsonArray.getJSONObject(i).getString("application_name");
                    appItem.url = jsonArray.getJSONObject(i).getString("application_link");
                    appItem.iconUrl = jsonArray.getJSONObject(i).getString("icon_link");
                    appItem.description = jsonArray.getJSONObject(i).getString("desc");

                    packageApps.add(appItem);
                } else {
                    installedCount++;
                    // Depends on how many uninstalled entries came earlier, e.g. an installed
                    // entry after seven missing ones is counted but not recorded.
                    if(checkedCount<7){
                        AppPrefs.setSplashInstalled(context, jsonArray.getJSONObject(i).getString("application_link").split("id=")[1], true);
                    }
                }
            }
        } catch (Exception e){
            return null;
        }

        return packageApps;
    }

    /**
     * Queues an asynchronous GET; SplashCallback.onAppsLoaded2 is called once the reply or error
     * arrives, or at once with null if setup throws.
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
            String splashPath = AppPrefs.splashPath;
            String appPath = AppPrefs.appPath;
            // Built only from decrypted pieces plus a "/" separator.
            String URL = StringCipher.decrypt("0D8D47B532CCFE9C851D288E5F4AA306F4A2B3BF36670B9F1A1486E6DD170D7314C26B2BDCE267A6709DC2D41497C623")+StringCipher.decrypt("23E743CA8ED013A651E51ECB3058B684F8FF15599000B9B3636E9250CD48F60E")+"/"+StringCipher.decrypt("8535343265D7F81A77A2741133AA9E68");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try{
                                Log.e("reponse hr ====", response.toString());
                                // Stored before parsing, so the cache is updated even when the
                                // fields below are absent.
                                AppPrefs.putString(context, "splash_json", response.toString());
                                // These lookups throw when their key is missing, which leads to
                                // the null delivery in the catch.
                                AppPrefs.privacyLink = response.getString("privacy_link");
                                AppPrefs.acLink = response.getString("ac_link");
                                JSONArray jsonArray = response.getJSONArray("data");
                                if (jsonArray != null) {
                                    // The Context must implement SplashCallback or this cast
                                    // throws.
                                    callback = (SplashCallback) context;
                                    callback.onAppsLoaded2(parseApps(context, jsonArray));
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                                callback = (SplashCallback) context;
                                callback.onAppsLoaded2(null);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failure; the message may be null.
                    Log.e("Error", "Error: " + error.getMessage());

                    callback = (SplashCallback) context;
                    callback.onAppsLoaded2(null);
                }
            });

            queue.add(jsonObjectRequest);
        } catch (Exception e){
            // Reached before fetch returns, so the callback can run synchronously here.
            e.printStackTrace();
            callback = (SplashCallback) context;
            callback.onAppsLoaded2(null);
        }
    }

    /**
     * null means the fetch or parse failed; an empty list means nothing is left to show.
     */
    public interface SplashCallback {
        void onAppsLoaded2(ArrayList<AppItem> appsList);
    }

}
