/*
 * Tests the in-app web page opened from the home feed's "Venue map" link: its title and address, a
 * PDF link that is downloaded and shown, the top bar's back button, the no-connection screen with
 * its retry, and a cancelled file chooser. Each test gets a fresh backend and stores the
 * translations and app config that the launcher would have loaded, because here the main activity
 * is built directly. Robolectric's WebView loads nothing, so the tests call the WebViewClient and
 * WebChromeClient callbacks by hand and set connectivity through the ConnectivityManager shadow.
 * waitFor polls the main looper and fails the test on timeout.
 */
package com.zenredor.ui.main.other.webvew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import backend.EventBackend;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenredor.App;
import com.zenredor.R;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;

import java.io.File;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** J19: a web page of the home feed, with its no-connection screen and a PDF link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class WebViewFragmentTest {
    private EventBackend backend;

    @Before
    public void startBackend() throws Exception {
        // The data is read once, so the backend and the stored config and translations come from
        // the same JSON.
        JSONObject data = EventBackend.data();
        backend = EventBackend.start(data);
        App.Companion.getInstance().preferences().edit()
                .putString("API_URL", backend.url()).putString("ACCESS_TOKEN", "token-ada").commit();
        // What the launcher loads at the app's start.
        App.Companion.getInstance().getConfig().setTranslation(new Translation(data.getJSONObject("translations")));
        // Written with its package because the imported Config name is Robolectric's annotation.
        App.Companion.getInstance().getConfig().save(new config.Config(data.getJSONObject("app")));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aFeedLinkShowsItsPageAndAPdfLinkOnItShowsTheDownloadedPdf() throws Exception {
        // Gives the active network the internet capability before the page opens, so the finished
        // page is expected to hide the no-connection stub, as asserted below.
        online();
        MainFragmentActivity activity = openVenueMap();
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("Venue map", ((TextView) activity.findViewById(R.id.custom_title)).getText().toString());
        assertEquals("https://example.com/venue", shadowOf(webView).getLastLoadedUrl());
        waitFor(() -> webView.getMeasuredHeight() > 1000); // Robolectric's WebView keeps a 0x0 frame; its measure is the page's room
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The shadow WebView never calls its client, so the end of the page load is reported by
        // hand; the stub's visibility is checked only after it.
        client.onPageFinished(webView, "https://example.com/venue");
        assertEquals(View.GONE, activity.findViewById(R.id.no_connection_stub).getVisibility());

        // Granting these media permissions up front means no runtime permission request stands
        // between the link and the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        // The backend serves files/ticket-7.pdf from stubs/files; the request is built as a
        // main-frame link followed by a tap.
        client.shouldOverrideUrlLoading(webView, request(backend.url() + "files/ticket-7.pdf"));
        PDFView pdfView = activity.findViewById(R.id.pdf_view);
        // The PDF view stub counts the file's page entries, so a one-page file gives 1 and the
        // description "ticket-7.pdf (1 page)".
        waitFor(() -> pdfView.getPageCount() == 1);
        assertEquals("ticket-7.pdf (1 page)", pdfView.getContentDescription());
        assertEquals(View.VISIBLE, pdfView.getVisibility());
        waitFor(() -> pdfView.getHeight() > 1000);
        assertEquals(View.GONE, webView.getVisibility());
        // The download is kept in the app's files directory under the name from the link.
        assertTrue(new File(activity.getFilesDir(), "ticket-7.pdf").isFile());
    }

    @Test
    public void theTopBarsBackGoesBackInsideThePageThenClosesIt() throws Exception {
        MainFragmentActivity activity = openVenueMap();
        WebView webView = activity.findViewById(R.id.web_view);
        // Two history entries make the page able to go back once, as after following one link
        // inside it.
        shadowOf(webView).pushEntryToHistory("https://example.com/venue");
        shadowOf(webView).pushEntryToHistory("https://example.com/venue/hall-b"); // a link followed on the page
        TextView back = activity.findViewById(R.id.start_icon);
        assertEquals("Back", back.getText().toString());
        back.performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        // Going back inside the page keeps the same web view, so the screen did not close.
        assertSame(webView, activity.findViewById(R.id.web_view));

        back.performClick(); // the first page has no history: the screen closes on the home feed
        shadowOf(Looper.getMainLooper()).idle();
        // With the fragment gone, the lookup returns null and the feed with its "Venue map" link
        // is shown again.
        assertNull(activity.findViewById(R.id.web_view));
        assertNotNull(app.documents.TicketsTest.find(activity.getWindow().getDecorView(), "Venue map"));
    }

    @Test
    public void offlineTheNoConnectionScreenAndItsTitleShow() throws Exception {
        MainFragmentActivity activity = openVenueMap();
        // A null active network makes the device offline for the connectivity shadow.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.openWebPage("https://example.com/venue", "Venue map");
        shadowOf(Looper.getMainLooper()).idle(); // the new page replaces the first
        // The title changes once the new page's fragment has checked the connection, so it is
        // polled rather than read at once.
        waitFor(() -> "No connection".contentEquals(((TextView) activity.findViewById(R.id.custom_title)).getText()));
        WebView webView = activity.findViewById(R.id.web_view);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.com/venue");
        View noConnection = activity.findViewById(R.id.no_connection_stub);
        // onPageFinished is again called by hand; offline, it leaves the no-connection stub
        // visible.
        assertEquals(View.VISIBLE, noConnection.getVisibility());
        waitFor(() -> noConnection.getHeight() > 1000);
        TextView message = activity.findViewById(R.id.no_connection_message);
        assertEquals("You are offline.\n\nCheck your connection and try again.", message.getText().toString());
        assertEquals(Color.parseColor("#1565C0"), message.getCurrentTextColor()); // on the event's white container

        // Back online, "Try again" loads the page again on this screen, not the one before it.
        online();
        View retry = activity.findViewById(R.id.retry_button);
        assertNotNull(app.documents.TicketsTest.find(retry, "Try again"));
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The retry reuses the same web view and calls no goBack, so the page is reloaded on this
        // screen.
        assertSame(webView, activity.findViewById(R.id.web_view));
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.com/venue");
        assertEquals(View.GONE, noConnection.getVisibility());
    }

    @Test
    public void aCancelledFilePickerAnswersThePageSoThatItCanAskAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES");
        MainFragmentActivity activity = openVenueMap();
        WebView webView = activity.findViewById(R.id.web_view);
        // The answer starts as a non-null placeholder, so the final assertNull proves the callback
        // was called, with null, and not merely skipped.
        Uri[][] answer = {{Uri.EMPTY}};
        // FileChooserParams is abstract, so a minimal one asks for a single image through
        // ACTION_GET_CONTENT.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, value -> answer[0] = value, new WebChromeClient.FileChooserParams() {
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The activity started the chooser for a result; handing it back RESULT_CANCELED with no
        // data must reach the page's callback.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);
    }

    /** The device's network reaches the internet, as a phone online does. */
    private static void online() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to the current active network, which is the one the app
        // queries.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), internet);
    }

    /** Starts the main screen and taps the feed's "Venue map" link. */
    private static MainFragmentActivity openVenueMap() throws InterruptedException {
        // Built without the launcher's intent; it relies on the preferences and config that
        // startBackend stored.
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> app.documents.TicketsTest.find(root, "Venue map") != null);
        ((View) app.documents.TicketsTest.find(root, "Venue map").getParent()).performClick();
        // The web view appears only after the link's fragment is added, so it is polled for.
        waitFor(() -> activity.findViewById(R.id.web_view) != null);
        return activity;
    }

    /**
     * A bare request: main frame, no redirect, with a gesture and GET, as a user tapping a link on
     * the page.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 × 20 ms, about 5 seconds; the final assertTrue turns a timeout into a
        // failure at the calling line's condition.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
