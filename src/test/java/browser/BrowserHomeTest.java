/*
 * Robolectric tests of the browser home in LMvdActivity: the URL box and site buttons, the native
 * ad card, and the order in which back presses are used up. start marks today's ad-filter update
 * as done before building the activity, so no fetch or wait dialog runs, and loaded reads the last
 * URL the web view was asked to load.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ulike.freevideodownloader.videodownloader.allvideo.LMvdActivity;
import ulike.freevideodownloader.videodownloader.allvideo.LMvdApp;
import ulike.freevideodownloader.videodownloader.allvideo.R;

@RunWith(RobolectricTestRunner.class)
public class BrowserHomeTest {

    /** Starts the browser home with today's filter update marked done, so nothing is fetched. */
    static LMvdActivity start(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        // The day is stored in the dd MM yyyy form under the key the updater reads, so it finds
        // today's update already done.
        app.getSharedPreferences("settings", 0).edit()
                .putString(app.getString(R.string.adFiltersLastUpdated),
                        new SimpleDateFormat("dd MM yyyy", Locale.getDefault()).format(new Date()))
                .commit();
        LMvdActivity a = Robolectric.buildActivity(LMvdActivity.class, intent).setup().get();
        // Runs main-looper work posted during setup before the tests look at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static LMvdActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), LMvdActivity.class));
    }

    static String loaded(LMvdActivity a) {
        return shadowOf(a.browserFragment.webView).getLastLoadedUrl();
    }

    @Test
    public void urlBoxSiteButtonsAndLaunchUri() {
        LMvdActivity a = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://launch.example/page")));
        // The data URI of an ACTION_VIEW intent is loaded at launch, in a web view placed inside
        // R.id.main.
        assertEquals("https://launch.example/page", loaded(a));
        ViewGroup main = a.findViewById(R.id.main);
        assertSame(main, a.browserFragment.webView.getParent());
        assertSame(a.browserFragment.backHandler, LMvdApp.instance.backPressHandler);

        // Empty input shows a toast and leaves the current page loaded.
        a.urlInput.setText("");
        a.findViewById(R.id.go).performClick();
        assertEquals("No link found..!", ShadowToast.getTextOfLatestToast());
        assertEquals("https://launch.example/page", loaded(a));

        a.urlInput.setText("example.com");
        a.findViewById(R.id.go).performClick();
        assertEquals("http://example.com", loaded(a));

        // Text with a space becomes a Google search, the space encoded as %20.
        a.urlInput.setText("funny cats");
        a.findViewById(R.id.go).performClick();
        assertEquals("https://google.com/search?q=funny%20cats", loaded(a));

        // The keyboard's Go action does what the go button does; a URL with https is loaded as
        // typed.
        a.urlInput.setText("https://secure.example/x");
        a.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://secure.example/x", loaded(a));

        a.findViewById(R.id.btnvimeo).performClick();
        assertEquals("https://vimeo.com", loaded(a));
        // one window, reused
        assertEquals(1, countWebViews(main));
    }

    /**
     * Counts direct children only, which is where the web view is placed.
     */
    static int countWebViews(ViewGroup group) {
        int n = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void nativeAdNoFillHidesCardAndLoadedAdFillsContainer() {
        LMvdActivity a = start();
        // The ad card stays hidden until an ad arrives.
        assertEquals(View.GONE, a.findViewById(R.id.cv_native_ad).getVisibility());

        // An ad with no icon, one image and a price, handed straight to the listener of the latest
        // AdLoader.
        UnifiedNativeAd ad = new UnifiedNativeAd("Headline", "Body", "Install", null,
                java.util.Collections.singletonList(new NativeAd.Image(null)));
        ad.price = "Free";
        AdLoader.latest.unifiedNativeAdLoadedListener.onUnifiedNativeAdLoaded(ad);
        LinearLayout container = a.findViewById(R.id.native_ad_container);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) container.getChildAt(0);
        assertEquals("Headline", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        // The icon view is gone, the price shown, and the store view only invisible, so it keeps
        // its space.
        assertEquals(View.GONE, adView.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.VISIBLE, adView.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.INVISIBLE, adView.findViewById(R.id.ad_store).getVisibility());
    }

    @Test
    public void backOrder() {
        LMvdActivity a = start();
        // An empty fragment with this tag, added at once, is what the first back press must
        // remove.
        a.getFragmentManager().beginTransaction().add(new Fragment(), "updateSourcePage").commitNow();
        a.findViewById(R.id.menuButton).performClick();
        View drawer = a.drawerLayout.findDrawerWithGravity(Gravity.START);
        // The shade over the page shows while the drawer is open.
        assertEquals(View.VISIBLE, a.drawerShade.getVisibility());

        a.browserFragment.openUrl("https://one.example/");
        WebView page = a.browserFragment.webView;
        // Letting the page go back shows that the fragment and the drawer are handled before it.
        shadowOf(page).setCanGoBack(true);

        a.onBackPressed(); // 1: the update page
        a.getFragmentManager().executePendingTransactions();
        assertNull(a.getFragmentManager().findFragmentByTag("updateSourcePage"));
        assertTrue(a.drawerLayout.isDrawerOpen(drawer));

        a.onBackPressed(); // 2: the drawer
        assertFalse(a.drawerLayout.isDrawerOpen(drawer));
        assertEquals(View.GONE, a.drawerShade.getVisibility());
        // Closing the drawer did not also go back in the page.
        assertEquals(0, shadowOf(page).getGoBackInvocations());

        a.onBackPressed(); // 3: back in the page
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertSame(page, a.browserFragment.webView);

        shadowOf(page).setCanGoBack(false);
        a.onBackPressed(); // 4: the window closes
        assertNull(a.browserFragment.webView);
        // The closed window is detached from its parent and the back handler cleared.
        assertNull(page.getParent());
        assertNull(LMvdApp.instance.backPressHandler);
        // The activity stays open until the next press.
        assertFalse(a.isFinishing());

        a.onBackPressed(); // 5: the activity's own back
        assertTrue(a.isFinishing());
    }
}
