/*
 * Bridges WebView callbacks to an AdTaskListener. It reports a main-frame error once, and reports
 * a page finish only when no such error came first.
 */
package web;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ads.AdTaskListener;

/**
 * Tells its listener when an ad page has loaded or its main page failed; a failed page's finish
 * is not handed on. One client serves one load.
 */
public final class AdWebViewClient extends WebViewClient {
    public final AdTaskListener listener;
    /**
     * Never reset, which is why one client serves a single load.
     */
    public boolean failed;

    public AdWebViewClient(AdTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // WebView calls onPageFinished even after a failed load, so this check keeps a failed page
        // from counting as loaded.
        if (!failed) {
            listener.onPageFinished(url);
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors on subresources such as images or scripts are ignored. Only the page itself
        // failing counts.
        if (request.isForMainFrame()) {
            failed = true;
            listener.onPageError();
        }
    }
}
