/*
 * Checks two screens around the browser through Robolectric. The disclaimer's accept button starts
 * the browser activity and closes the disclaimer. The web page screen loads the stored privacy
 * link and lets ordinary https links load in its WebView. It hands mailto links to an outside app
 * and closes on back.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ulike.freevideodownloader.videodownloader.allvideo.LMvdActivity;
import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.activity.DisclaimerActivity;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.WebActivity;

import util.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class DisclaimerWebTest {

    @Test
    public void disclaimerButtonOpensBrowserHome() {
        // setup() runs create, start and resume, so the button exists and its click listener is
        // attached before the click.
        DisclaimerActivity a = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        a.findViewById(R.id.disclaimer_accept).performClick();
        assertEquals(LMvdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void privacyPageLinkRule() {
        // The screen reads the link while it is being set up, so the static is set before building
        // and cleared right after, keeping it out of other tests.
        AppPrefs.privacyLink = "https://policy.example/privacy";
        WebActivity a = Robolectric.buildActivity(WebActivity.class).setup().get();
        AppPrefs.privacyLink = null;
        assertEquals("https://policy.example/privacy", shadowOf(a.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(a.webView).getWebViewClient();

        // false means the WebView loads the page itself, so no activity may be started for it.
        assertFalse(client.shouldOverrideUrlLoading(a.webView, "https://policy.example/more"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "mailto:owner@policy.example"));
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("mailto:owner@policy.example"), out.getData());
        // From here startActivity throws when no activity matches, and nothing here is registered
        // for mailto; the client must still report the link as handled.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "mailto:owner@policy.example"));

        a.findViewById(R.id.btnBack).performClick();
        assertTrue(a.isFinishing());
    }
}
