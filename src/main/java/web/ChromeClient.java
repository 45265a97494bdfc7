package web;

import android.content.Context;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Hands the page's camera and microphone requests (online sessions) and file uploads to the screen. */
public class ChromeClient extends WebChromeClient {
    private final ChromeCallbacks callbacks;

    /** The context is the screen's; nothing here needs it beyond the web view's own. */
    public ChromeClient(Context context, ChromeCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** The request is granted once the app holds the camera and microphone permissions. */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        callbacks.onPermissionRequest(request);
        callbacks.onOnlineSessionRequest();
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        callbacks.onOnlineSessionPermissionDenied(request);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        callbacks.onFilePickerOpen(filePathCallback);
        callbacks.onFileChooserIntentReady(params.createIntent());
        return true;
    }
}
