/*
 * Robolectric tests of the side drawer of LMvdActivity. tap opens the drawer with the menu button,
 * clicks a row and checks it closed; count finds the fragments a row added by their tag. The rows
 * cover Home, Downloads, Bookmarks, History, Rate, Share and the policy link, and the tests check
 * that the page fragments open over the web page, replace each other, and hand the back button
 * back to the browser.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import bookmarks.BookmarksFragment;
import history.HistoryFragment;

import ulike.freevideodownloader.videodownloader.allvideo.LMvdActivity;
import ulike.freevideodownloader.videodownloader.allvideo.LMvdApp;
import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.WebActivity;

import util.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class BrowserDrawerTest {

    /** Opens the drawer, taps row p, and checks the drawer closed again. */
    static void tap(LMvdActivity a, int p) {
        a.findViewById(R.id.menuButton).performClick();
        ListView list = a.drawerList;
        // getView builds the row for position p, and the same p is passed as position and id, as a
        // list does for a real click.
        list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
        // Runs the fragment transaction the click queued, so counts and lookups see it at once.
        a.getFragmentManager().executePendingTransactions();
        // Lets main-looper work such as the drawer closing finish before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.drawerLayout.isDrawerOpen(a.drawerLayout.findDrawerWithGravity(Gravity.START)));
    }

    /**
     * Counting by tag, rather than finding one fragment, shows whether a second tap added a
     * duplicate.
     */
    static int count(FragmentManager fm, String tag) {
        int n = 0;
        for (Fragment f : fm.getFragments()) {
            if (tag.equals(f.getTag())) {
                n++;
            }
        }
        return n;
    }

    static void tapRow(ListView list, int p) {
        list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
    }

    @Test
    public void drawerItems() {
        LMvdActivity a = BrowserHomeTest.start();
        FragmentManager fm = a.getFragmentManager();
        View row = a.drawerList.getAdapter().getView(5, null, a.drawerList);
        assertEquals("Share", ((TextView) row.findViewById(R.id.title)).getText().toString());

        a.browserFragment.openUrl("https://one.example/");
        // Tapping Downloads twice must leave a single Downloads page, drawn over a hidden web
        // page.
        tap(a, 1);
        tap(a, 1);
        assertEquals(1, count(fm, "Downloads"));
        assertEquals(View.GONE, a.browserFragment.webView.getVisibility());
        tap(a, 2);
        assertEquals(0, count(fm, "Downloads"));
        assertEquals(1, count(fm, "Bookmarks"));
        tap(a, 3);
        tap(a, 3);
        assertEquals(0, count(fm, "Bookmarks"));
        assertEquals(1, count(fm, "History"));

        // Home removes the open page and clears the app's back handler.
        tap(a, 0); // Home
        assertEquals(0, count(fm, "History"));
        assertNull(LMvdApp.instance.backPressHandler);

        tap(a, 4); // Rate
        // Rate stores the Rate_Dialog flag and starts the Play Store page through a market URI.
        assertTrue(a.getSharedPreferences(a.getPackageName(), 0).getBoolean("Rate_Dialog", false));
        assertEquals(Uri.parse("market://details?id=" + a.getPackageName()),
                shadowOf(a).getNextStartedActivity().getData());
        // With activity checking on, starting an intent that nothing resolves throws, so the
        // second Rate tap takes the branch that shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(a, 4);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        // Turned off again so later intents in this test are only recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        tap(a, 5); // Share
        // Share wraps its intent in a chooser; the inner intent carries a FileProvider URI of
        // image.png in the external cache, written before sharing, and the app's Play Store link
        // as text.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(LMvdActivity.shareImageUri, stream);
        assertEquals(a.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(new File(a.getExternalCacheDir(), "image.png").length() > 0);
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // With no policy link the row shows the connection toast and starts nothing; with one it
        // opens WebActivity.
        AppPrefs.privacyLink = null; // Policy
        tap(a, 6);
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        AppPrefs.privacyLink = "https://policy.example/";
        tap(a, 6);
        assertEquals(WebActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Reset because the static value would otherwise outlive this test.
        AppPrefs.privacyLink = null;
    }

    /** What a device's WebView reports of each page it visits (Robolectric's reports nothing). */
    static void visit(LMvdActivity a, String url, boolean isReload) {
        WebView view = a.browserFragment.webView;
        shadowOf(view).getWebViewClient().doUpdateVisitedHistory(view, url, isReload);
    }

    /** A finger's tap at the middle of view, dispatched from the window as a device does. */
    static void touch(LMvdActivity a, View view) {
        int[] at = new int[2];
        // Window coordinates of the view's top-left corner, from which the middle point is
        // computed.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Dispatching from the decor view lets whatever view lies on top at that point take the
        // tap, as on a device, unlike performClick on the button.
        View root = a.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // A View runs its click from a message posted on the up event, so the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerPagesOverThePage() {
        LMvdActivity a = BrowserHomeTest.start();
        FragmentManager fm = a.getFragmentManager();
        tap(a, 1);
        // The Downloads page covers the site button, so the tap lands on the page and no web view
        // is made.
        touch(a, a.findViewById(R.id.btnvimeo)); // the Downloads page takes the tap
        assertNull(a.browserFragment.webView);

        a.onBackPressed(); // closes Downloads, back on the home
        fm.executePendingTransactions();
        assertEquals(0, count(fm, "Downloads"));
        // With no page open, closing Downloads leaves no back handler.
        assertNull(LMvdApp.instance.backPressHandler);

        a.browserFragment.openUrl("https://one.example/");
        tap(a, 3);
        // Loading from the URL box while History is open closes History and shows the page again.
        a.urlInput.setText("two.example");
        a.findViewById(R.id.go).performClick();
        fm.executePendingTransactions();
        assertEquals(0, count(fm, "History"));
        assertEquals(View.VISIBLE, a.browserFragment.webView.getVisibility());

        tap(a, 3);
        // The page could go back, yet back must close History first without calling goBack, and
        // the browser's back handler takes over again.
        shadowOf(a.browserFragment.webView).setCanGoBack(true);
        a.onBackPressed(); // closes History, the page shows again
        fm.executePendingTransactions();
        assertEquals(0, count(fm, "History"));
        assertEquals(View.VISIBLE, a.browserFragment.webView.getVisibility());
        assertEquals(0, shadowOf(a.browserFragment.webView).getGoBackInvocations());
        assertSame(a.browserFragment.backHandler, LMvdApp.instance.backPressHandler);
    }

    @Test
    public void bookmarksAndHistory() {
        LMvdActivity a = BrowserHomeTest.start();
        FragmentManager fm = a.getFragmentManager();
        tap(a, 2);
        View add = fm.findFragmentByTag("Bookmarks").getView().findViewById(R.id.bookmarks_add);
        add.performClick();
        // Adding a bookmark before any page is open only shows a toast.
        assertEquals("No page is open", ShadowToast.getTextOfLatestToast());

        a.browserFragment.openUrl("https://one.example/");
        visit(a, "https://one.example/", false);
        a.browserFragment.openUrl("https://two.example/");
        visit(a, "https://two.example/", false);
        visit(a, "https://two.example/link", false); // a link followed in the page
        // A reload of the same URL is not recorded, so history holds three entries, newest first.
        visit(a, "https://two.example/link", true);
        tap(a, 3);
        HistoryFragment history = (HistoryFragment) fm.findFragmentByTag("History");
        assertEquals(3, history.pages.size());
        assertEquals("https://two.example/link", history.pages.get(0).get("url"));
        assertEquals("https://one.example/", history.pages.get(2).get("url"));
        // Row 2 is the oldest entry; tapping it closes History and loads that URL.
        tapRow(history.list, 2);
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("History"));
        assertEquals(View.VISIBLE, a.browserFragment.webView.getVisibility());
        assertEquals("https://one.example/", BrowserHomeTest.loaded(a));

        tap(a, 2);
        BookmarksFragment bookmarks = (BookmarksFragment) fm.findFragmentByTag("Bookmarks");
        bookmarks.getView().findViewById(R.id.bookmarks_add).performClick();
        a.browserFragment.openUrl("https://three.example/"); // leaves Bookmarks
        fm.executePendingTransactions();
        tap(a, 2);
        bookmarks = (BookmarksFragment) fm.findFragmentByTag("Bookmarks");
        bookmarks.getView().findViewById(R.id.bookmarks_add).performClick();
        // Two bookmarks with the newest at row 0, so row 1 is one.example.
        assertEquals(2, bookmarks.list.getAdapter().getCount());
        View first = bookmarks.list.getAdapter().getView(0, null, bookmarks.list);
        assertEquals("https://three.example/",
                ((TextView) first.findViewById(android.R.id.text2)).getText().toString());
        tapRow(bookmarks.list, 1);
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("Bookmarks"));
        assertEquals("https://one.example/", BrowserHomeTest.loaded(a));
        // A page is open again, so the back handler is set.
        assertNotNull(LMvdApp.instance.backPressHandler);
    }
}
