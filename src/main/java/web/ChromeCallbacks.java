package web;

import android.content.Intent;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;

/** What the web page asks of the screen through ChromeClient. */
public interface ChromeCallbacks {
    void onPermissionRequest(PermissionRequest request);

    void onFilePathReady(String path);

    void onFilePickerOpen(ValueCallback callback);

    void onFileChooserIntentReady(Intent intent);

    void onOnlineSessionRequest();

    void onOnlineSessionPermissionDenied(PermissionRequest request);
}
