/*
 * Checks how the launcher routes a user at start against the backend replacement. With one event
 * it goes to the main screen and stores the container. With two it opens login with the event
 * picker. With no token or an unknown one it opens login, and when the event cannot be fetched it
 * shows an error message. Tests edit the data from EventBackend.data before launch starts the
 * backend with it, and start waits until the launcher finishes or shows text. Every launcher built
 * is kept so tearDown can destroy it, and tracking posts are read back from the backend to check
 * which events were sent and in what order.
 */
package com.zenredor.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.EventBackend;
import com.zenredor.App;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J1: the app starts from its launcher and routes the user, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Compared against the component class name of the intent the launcher starts.
     */
    private static final String MAIN = "com.zenredor.ui.main.MainFragmentActivity";
    private static final String LOGIN = "com.zenredor.ui.login.LoginActivity";

    /**
     * Holds every launcher built by start, including a second one in the same test, so tearDown
     * destroys them all.
     */
    private final List<ActivityController<LauncherActivity>> started = new ArrayList<>();
    /**
     * Fresh for each test; tests change the first user's containers here before launch so the
     * backend serves the changed data.
     */
    private JSONObject data;
    /**
     * Null until launch; a test that stops it and does not start another sets it back to null so
     * tearDown skips it.
     */
    private EventBackend backend;

    @Before
    public void setUp() throws Exception {
        data = EventBackend.data();
    }

    /** Destroys the launchers as Android does after they finish, which ends their view models' work. */
    @After
    public void tearDown() {
        for (ActivityController<LauncherActivity> launcher : started) launcher.destroy();
        if (backend != null) backend.stop();
    }

    /** Starts the backend with the data, stores the user's token and starts the launcher. */
    private LauncherActivity launch(String token) throws Exception {
        // Each call starts a new backend and overwrites the field, so a test calls launch once and
        // uses start for later launches.
        backend = EventBackend.start(data);
        App.Companion.getInstance().preferences().edit()
                .putString("API_URL", backend.url()).putString("ACCESS_TOKEN", token).commit();
        return start();
    }

    /** Starts the launcher and waits until it has routed the user or shows a message. */
    private LauncherActivity start() throws InterruptedException {
        // setup takes the launcher through create, start and resume, which begins its routing.
        started.add(Robolectric.buildActivity(LauncherActivity.class).setup());
        LauncherActivity activity = started.get(started.size() - 1).get();
        // Successful routing shows as finishing; a failure shows as text in the content's first
        // child.
        idleUntil(() -> activity.isFinishing() || screen(activity).length() > 0);
        return activity;
    }

    /** Runs the main looper while the backend answers, for at most five seconds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms give about five seconds; it does not assert, so each caller checks
        // the outcome itself.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static TextView screen(LauncherActivity activity) {
        // Reads the first child of the content view as a TextView; that view carries both the
        // error message and the background colour the tests check.
        return (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String token() {
        // Null once the app has removed the stored token, as after an unknown token or a failed
        // fetch.
        return App.Companion.getInstance().preferences().getString("ACCESS_TOKEN", null);
    }

    private List<String> tracked() {
        List<String> events = new ArrayList<>();
        // Each post the backend recorded on its tracking path, in the order it returns them,
        // reduced to its event name.
        for (JSONObject post : backend.posted("tracking")) events.add(post.optString("event"));
        return events;
    }

    @Test
    public void userWithOneEventReachesTheMainScreen() throws Exception {
        LauncherActivity activity = launch("token-ada");

        // getNextStartedActivity consumes the intent, so each launcher's start can be read only
        // once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MAIN, next.getComponent().getClassName());
        // The user's single container, 10, is stored as the chosen event.
        assertEquals(10, App.Companion.getInstance().preferences().getLong("CONTAINER_ID", -1));
        assertEquals(Color.parseColor("#1565C0"), ((ColorDrawable) screen(activity).getBackground()).getColor());
        assertEquals("Cancel", App.Companion.getInstance().getConfig().getTranslation().utilCancel);
        // Tracking posts arrive asynchronously after routing, so the test waits for both before
        // comparing their order.
        idleUntil(() -> tracked().size() == 2);
        assertEquals(List.of("app_info", "first_run"), tracked());

        // A second launch on the same preferences sends app_info again but not first_run, so the
        // list grows to three entries.
        start();
        idleUntil(() -> tracked().size() == 3);
        assertEquals(List.of("app_info", "first_run", "app_info"), tracked());
    }

    @Test
    public void userWithTwoEventsGetsTheEventPicker() throws Exception {
        // With two containers the launcher leaves the choice to the picker, so no CONTAINER_ID is
        // stored.
        data.getJSONArray("users").getJSONObject(0).put("containers", new JSONArray("[10, 11]"));
        Intent next = shadowOf(launch("token-ada")).getNextStartedActivity();

        assertEquals(LOGIN, next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("start-event-picker", false));
        assertFalse(App.Companion.getInstance().preferences().contains("CONTAINER_ID"));
    }

    @Test
    public void userWithSeveralEventsGoesOnOfflineToTheEventChosenBefore() throws Exception {
        // The first launch runs online; stopping the backend then leaves the second start with no
        // server to reach, and it still routes to the main screen.
        data.getJSONArray("users").getJSONObject(0).put("containers", new JSONArray("[10, 11]"));
        launch("token-ada");
        backend.stop();

        Intent next = shadowOf(start()).getNextStartedActivity();
        // Already stopped above, so tearDown must not stop it again.
        backend = null;
        assertEquals(MAIN, next.getComponent().getClassName());
    }

    @Test
    public void withoutAStoredTokenLoginOpens() throws Exception {
        // A null token leaves no stored token, so login opens without the picker extra.
        Intent next = shadowOf(launch(null)).getNextStartedActivity();

        assertEquals(LOGIN, next.getComponent().getClassName());
        assertFalse(next.hasExtra("start-event-picker"));
    }

    @Test
    public void anUnknownTokenIsDroppedAndLoginOpens() throws Exception {
        // The backend does not accept this token; the launcher removes it from the preferences and
        // opens login.
        Intent next = shadowOf(launch("token-expired")).getNextStartedActivity();

        assertEquals(LOGIN, next.getComponent().getClassName());
        assertNull(token());
    }

    @Test
    public void eventsThatCannotBeFetchedShowTheError() throws Exception {
        // Container 99 cannot be fetched from the backend, which makes the launcher stay open with
        // its error text.
        data.getJSONArray("users").getJSONObject(0).put("containers", new JSONArray("[99]"));
        LauncherActivity activity = launch("token-ada");

        assertEquals("Unable to get container, Please try later.", screen(activity).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNull(token());
    }
}
