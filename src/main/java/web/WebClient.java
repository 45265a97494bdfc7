/*
 * Each address the page tries to open goes to the UrlCallback, and the web view does not load it
 * itself. The same no-argument function runs when a page finishes and when the main document
 * fails, and it is not told which of the two happened.
 */
package web;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Sends the page's own navigation through the screen and updates the no-connection screen when a page ends or fails. */
public class WebClient extends WebViewClient {
    private final Function0<Unit> showHideNoConnection;
    private final UrlCallback urlCallback;

    public WebClient(Function0<Unit> showHideNoConnection, UrlCallback urlCallback) {
        this.showHideNoConnection = showHideNoConnection;
        this.urlCallback = urlCallback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        urlCallback.onRedirect(request.getUrl().toString());
        // Returning true cancels the web view's own load, so the screen's onRedirect alone decides
        // what opens.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        showHideNoConnection.invoke();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failed images, scripts and other sub-resources are skipped, so one broken asset does not
        // trigger the no-connection function.
        if (request.isForMainFrame()) {
            showHideNoConnection.invoke();
        }
    }
}
