/*
 * Robolectric tests for two things: the JSON app-list parsing done by the three fetchers, and the
 * tap, badge and click-record behaviour of the promo adapters. One plain Activity serves as the
 * Context for everything, so the installed flags and click records written through AppPrefs and
 * AdClickStore carry over within a test. show puts an adapter into a new RecyclerView, badge reads
 * the visibility of a row's iv_new view, and tap clicks a row, runs the posted tasks and rebinds
 * the list, so a badge read after tap reflects the new click state. App lists come from
 * SplashTest.apps, and each item's link ends in id=com.example.appN.
 */
package splashexit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.applist.ExitAppFetcher;
import app.applist.SplashAppFetcher;
import app.applist.SplashAppFetcher2;
import app.promo.AdPagerAdapter;
import app.promo.ExitAdAdapter;
import app.promo.MoreAdAdapter;
import app.promo.SecondSplashAdapter;
import app.promo.ThirdSplashAdapter;
import adclick.AdClickStore;
import model.AppItem;
import util.AppPrefs;

import ulike.freevideodownloader.videodownloader.allvideo.R;

/** The app-list parsing and the promo taps and badges. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own freshly
     * set-up activity.
     */
    final Activity app = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds one app entry with the name, link, icon and description keys. The description is
     * derived from the name, so the parser's copying of that field can be checked.
     */
    static JSONObject entry(String name, String link) throws Exception {
        return new JSONObject().put("application_name", name).put("application_link", link)
                .put("icon_link", "").put("desc", "about " + name);
    }

    @Test
    public void parseAppsRules() throws Exception {
        // Registers com.example.installed with Robolectric's package manager, so the first entry
        // counts as installed.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
        JSONArray data = new JSONArray().put(entry("Installed", "market://details?id=com.example.installed"));
        for (int i = 1; i <= 7; i++) {
            data.put(entry("App " + i, "https://play.google.com/store/apps/details?id=com.example.app" + i));
        }
        // app2 and app7 are marked as installed in the splash set only, so the other fetchers'
        // sets are unaffected.
        AppPrefs.setSplashInstalled(app, "com.example.app2", true);
        AppPrefs.setSplashInstalled(app, "com.example.app7", true);

        ArrayList<AppItem> list = new SplashAppFetcher().parseApps(app, data);
        // Eight entries minus the one really installed leaves 7 results. App 1 comes first, with
        // its link and description copied unchanged.
        assertEquals(7, list.size());
        assertEquals("App 1", list.get(0).name);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app1", list.get(0).url);
        assertEquals("about App 1", list.get(0).description);
        assertTrue(AppPrefs.isSplashInstalled(app, "com.example.installed"));
        // the first six not-installed entries are checked: app2 is flagged, app7 is past six
        assertEquals(5, SplashAppFetcher.pendingCount);
        assertEquals(7, SplashAppFetcher.checkedCount);
        assertEquals(1, SplashAppFetcher.installedCount);

        // the other two fetchers keep their own flag sets
        assertEquals(7, new SplashAppFetcher2().parseApps(app, data).size());
        // The second fetcher has no app2 flag in its own set, so all six of app1 to app6 are
        // pending: 6, against 5 for the first fetcher.
        assertEquals(6, SplashAppFetcher2.pendingCount);
        assertTrue(AppPrefs.isSplash2Installed(app, "com.example.installed"));
        assertEquals(7, new ExitAppFetcher().parseApps(app, data).size());
        assertTrue(AppPrefs.isExitInstalled(app, "com.example.installed"));

        // JSONObject.put with a null value removes the key, so this entry has no desc at all, and
        // the test expects the whole parse to give null.
        JSONArray missingField = new JSONArray().put(entry("A", "x?id=com.example.a").put("desc", null));
        assertNull(new SplashAppFetcher().parseApps(app, missingField));
        // For the second and exit fetchers, a link with no id= parameter is expected to make the
        // whole parse return null.
        assertNull(new SplashAppFetcher2().parseApps(app, new JSONArray().put(entry("B", "https://example.org/b"))));
        assertNull(new ExitAppFetcher().parseApps(app, new JSONArray().put(entry("C", "https://example.org/c"))));
    }

    static ArrayList<AppItem> sevenApps() {
        return SplashTest.apps(7);
    }

    /**
     * The RecyclerView is never added to a window; it only holds the adapter so that the rows can
     * be looked up by position.
     */
    RecyclerView show(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(app);
        list.setAdapter(adapter);
        return list;
    }

    int badge(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_new).getVisibility();
    }

    /**
     * The list is rebound after the click, because the badge visibility is only re-read when the
     * rows are bound again.
     */
    void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_explore_app_single_main).performClick();
        SplashTest.idle(0);
        list.getAdapter().notifyDataSetChanged();
    }

    @Test
    public void promoTapsClearTheBadgeOfTheirSetAndOpenTheLink() {
        // Every adapter gets its own copy of the seven-app list. With seven apps, positions 0 to 5
        // show the new badge and position 6 does not.
        RecyclerView second = show(new SecondSplashAdapter(app, sevenApps()));
        RecyclerView third = show(new ThirdSplashAdapter(app, sevenApps()));
        RecyclerView exit = show(new ExitAdAdapter(app, sevenApps()));
        RecyclerView more = show(new MoreAdAdapter(app, sevenApps()));
        for (RecyclerView list : new RecyclerView[]{second, third, exit, more}) {
            assertEquals(View.VISIBLE, badge(list, 0));
            assertEquals(View.VISIBLE, badge(list, 5));
            assertEquals(View.GONE, badge(list, 6));
        }

        // A tap in the second splash opens the item's link and records a splash click under the
        // package taken from after id=.
        tap(second, 0);
        assertEquals(sevenApps().get(0).url, shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(AdClickStore.isSplashClicked(app, "com.example.app0"));
        assertEquals(View.GONE, badge(second, 0));
        // The third splash list shares the splash click set, so its badge at 0 clears too, while
        // the exit list keeps its badge.
        third.getAdapter().notifyDataSetChanged();
        assertEquals(View.GONE, badge(third, 0));
        exit.getAdapter().notifyDataSetChanged();
        assertEquals(View.VISIBLE, badge(exit, 0));

        shadowOf(app.getApplication()).checkActivities(true);
        // The tap on the exit list fails to open the store, but still clears the badge at 1 in
        // both the exit and more-apps lists, which share one set.
        tap(exit, 1);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, badge(exit, 1));
        more.getAdapter().notifyDataSetChanged();
        assertEquals(View.GONE, badge(more, 1));
        // A tap in the third splash clears badge 2 there but not in the more-apps list, which
        // belongs to the other set.
        tap(third, 2);
        assertEquals(View.GONE, badge(third, 2));
        assertEquals(View.VISIBLE, badge(more, 2));

        AdPagerAdapter pager = new AdPagerAdapter(app, sevenApps());
        // The pager page is built into a throwaway FrameLayout, and only its image and slideView
        // children are clicked.
        View page = (View) pager.instantiateItem(new FrameLayout(app), 3);
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.image).performClick();
        SplashTest.idle(0);
        // With checkActivities still on, an image click that cannot open the store must add
        // exactly one toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        shadowOf(app.getApplication()).checkActivities(false);
        // A slideView click opens app3's link, but the test expects no splash click to be recorded
        // for it.
        page.findViewById(R.id.slideView).performClick();
        assertEquals(sevenApps().get(3).url, shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(AdClickStore.isSplashClicked(app, "com.example.app3"));
    }
}
