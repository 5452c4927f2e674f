package browser;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;

import ulike.freevideodownloader.videodownloader.allvideo.LMvdActivity;
import ulike.freevideodownloader.videodownloader.allvideo.LMvdApp;
import ulike.freevideodownloader.videodownloader.allvideo.R;

/**
 * Headless fragment (tag "BM") that owns the browser window: one WebView shown in the activity's
 * R.id.main. While a page shows, backHandler is LMvdApp's back handler: back goes back in the
 * page while it can, then closes the window.
 */
public class BrowserFragment extends Fragment {

    public AdBlocker adBlocker;
    // The current window, null while none is open.
    public WebView webView;

    public final LMvdActivity.BackPressHandler backHandler = new LMvdActivity.BackPressHandler() {
        @Override
        public void handleBack() {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                closeCurrentWindow();
            }
        }
    };

    // While a drawer page hides the window, back closes that page and shows the window or the home.
    public final LMvdActivity.BackPressHandler pageBackHandler = new LMvdActivity.BackPressHandler() {
        @Override
        public void handleBack() {
            LMvdApp.instance.backPressHandler = null;
            ((LMvdActivity) getActivity()).showHome();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adBlocker = new AdBlocker(getActivity());
    }

    /**
     * Leaves the drawer pages and shows the window (opening one if needed) with url.
     */
    public void openUrl(String url) {
        if (webView == null) {
            webView = newWindow();
            ((ViewGroup) getActivity().findViewById(R.id.main)).addView(webView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ((LMvdActivity) getActivity()).showHome();
        webView.loadUrl(url);
    }

    public void hideCurrentWindow() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        LMvdApp.instance.backPressHandler = pageBackHandler;
    }

    public void showCurrentWindow() {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
            webView.bringToFront();
            LMvdApp.instance.backPressHandler = backHandler;
        }
    }

    public void closeCurrentWindow() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        LMvdApp.instance.backPressHandler = null;
    }

    public WebView newWindow() {
        WebView view = new WebView(getActivity());
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // A listed host gets an empty reply instead of the network.
                if (adBlocker.isAd(request.getUrl().toString())) {
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Every page the window visits, typed or followed, goes to the history once.
                if (!isReload) {
                    PageStore.add(getActivity(), PageStore.HISTORY, url, url);
                }
            }
        });
        view.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                        long contentLength) {
                Activity activity = getActivity();
                Intent i = new Intent(LMvdApp.instance.downloadServiceIntent);
                i.putExtra("url", url);
                i.putExtra("name", URLUtil.guessFileName(url, contentDisposition, mimeType));
                activity.startService(i);
            }
        });
        return view;
    }
}
