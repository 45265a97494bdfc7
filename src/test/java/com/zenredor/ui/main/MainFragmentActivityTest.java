/*
 * Checks, under Robolectric, that a logged-in start goes from the launcher to the main screen,
 * that the home feed shows the expected titles from the loopback backend's data, and how taps on
 * feed blocks behave. A fresh backend is started before each test and stopped after it. The test's
 * helpers poll by sleeping and then draining the main looper, because the feed arrives over real
 * HTTP on other threads and its callbacks only run when the looper is idled.
 */
package com.zenredor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import backend.EventBackend;

import com.zenredor.App;
import com.zenredor.R;
import com.zenredor.ui.launcher.LauncherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp") // a screen tall enough for every row of the feed
public class MainFragmentActivityTest {
    private EventBackend backend;

    @Before
    public void startBackend() throws Exception {
        // The URL and token are written with commit(), which writes at once, so they are stored
        // before the launcher reads them; the token must match a user of the data, or the backend
        // answers 401.
        backend = EventBackend.start(EventBackend.data());
        App.Companion.getInstance().preferences().edit()
                .putString("API_URL", backend.url())
                .putString("ACCESS_TOKEN", "token-ada")
                .commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void homeFeedShowsTheEventsBlocksAndATapDoesTheBlocksAction() throws Exception {
        // The app starts from its launcher, which routes the logged-in user to the main screen.
        ActivityController<LauncherActivity> started = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity launcher = started.get();
        // Waits up to 250 × 20 ms, about 5 seconds, for the launcher to finish routing; each pass
        // sleeps, then idles the main looper so that results posted from background work are
        // delivered.
        for (int i = 0; i < 250 && !launcher.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The intent the launcher started is used to build the main activity, so it gets whatever
        // extras the launcher put on it.
        Intent main = shadowOf(launcher).getNextStartedActivity();
        started.destroy(); // as Android does after finish(): its view model's work ends with this test
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class, main).setup().get();
        assertNotNull(activity.feedRepository);

        View root = activity.getWindow().getDecorView();
        // waitForText returns quietly on timeout; a feed that never loads shows up as the first
        // failing assertNotNull below, with the missing title as its message.
        waitForText(root, "Useful links");
        for (String title : new String[] {"Ticket wallet", "Event website", "Welcome to Zenredor Summit", "My tickets", "Coming up", "Opening keynote",
                "Speakers", "Ada Lovelace", "Useful links", "Venue map"}) {
            assertNotNull(title, findText(root, title));
        }

        // A block whose action type the app does not know does nothing.
        click(findText(root, "Coming soon"));
        // Idling runs anything the click posted, so a started activity or fragment transaction
        // would be visible to the two assertions below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // An extension tile with a page opens it in the app's web view (a feed link too: WebViewFragmentTest).
        click(findText(root, "Event website"));
        shadowOf(Looper.getMainLooper()).idle();
        // The web view only exists once the page's fragment is in the layout, which the idle above
        // lets happen.
        assertEquals("https://example.com/summit", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Taps the row or tile that shows the text. */
    private static void click(View view) {
        // Climbs from the text to the first ancestor with a click listener, as a finger on the
        // text would hit the row; the text must sit inside such a view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void waitForText(View root, String text) throws InterruptedException {
        // Polls like the launcher wait above, at most about 5 seconds, and makes no assertion
        // itself.
        for (int i = 0; i < 250 && findText(root, text) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares by characters, so styled or spanned text matches as well; the
        // search is depth first and returns the first match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
