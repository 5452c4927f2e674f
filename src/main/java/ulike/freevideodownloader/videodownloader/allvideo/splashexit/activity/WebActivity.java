/*
 * Shows a page in a WebView set to open zoomed out, with pinch zoom and JavaScript on. A custom
 * client keeps http and https navigation in the view, hands other schemes to other apps, and shows
 * load errors as toasts. The page is loaded once, in onCreate, only when the preference link is
 * non-null.
 */
package ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ulike.freevideodownloader.videodownloader.allvideo.R;

import util.AppPrefs;

/**
 * Shows AppPrefs.privacyLink in a WebView. The back icon only finishes this screen.
 */
public class WebActivity extends AppCompatActivity {


    public ImageView backButton;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_web);
        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);

        WebSettings webSettings = webView.getSettings();
        // JavaScript can run and may open windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With overview mode and a wide viewport, the smallest initial scale lets the page open
        // zoomed out to its full width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        // Pinch zoom is on, and the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Each reported load error shows its description as a toast, and the WebView stays
                // open.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links with a scheme other than http or https go to another app through a VIEW
                // intent, and returning true stops the WebView from loading them; with no app to
                // take one, nothing opens. Web links stay in the WebView.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        String privacyLink = AppPrefs.privacyLink;
        // When the link is null, nothing is loaded and the WebView stays blank.
        if (privacyLink != null) {
            webView.loadUrl(privacyLink);
        }
    }
}
