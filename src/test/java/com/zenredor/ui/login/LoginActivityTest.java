/*
 * Covers the login flow reached through the launcher: e-mail and password, login link, badge claim
 * with password creation, badge reminder, network error, single sign-on failure, service message
 * and login type, and event picking for a user with two events. start launches the launcher with a
 * given token against a new backend, waits for it to finish, destroys it and builds the login
 * activity from the intent it started. Each test then drives the nav host's screens by typing,
 * clicking and waiting on the main looper, and reads where it is from the nav controller's current
 * destination. Posts recorded by the backend show what the app sent. A test that restarts the app
 * stops the backend first, since start always begins a new one and tearDown stops only the latest.
 */
package com.zenredor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import backend.EventBackend;

import com.zenredor.App;
import com.zenredor.R;
import com.zenredor.ui.launcher.LauncherActivity;
import com.zenredor.ui.main.MainFragmentActivity;

import java.util.ArrayList;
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

/** J2-J8: the login screens from the app's start, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Edited by tests before start so the backend serves the changed users or settings.
     */
    private JSONObject data;
    /**
     * Replaced on each start; tearDown stops only the one held last.
     */
    private EventBackend backend;

    @Before
    public void setUp() throws Exception {
        data = EventBackend.data();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Starts the app with the data and the given token; returns the login screen it opens. */
    private LoginActivity start(String token) throws Exception {
        // A new backend on each call; a previous one must already be stopped, as the tests that
        // call start twice do.
        backend = EventBackend.start(data);
        App.Companion.getInstance().preferences().edit()
                .putString("API_URL", backend.url()).putString("ACCESS_TOKEN", token).commit();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // The launcher finishes once it has routed, and only then is its started intent read.
        waitFor(launcher.get()::isFinishing);
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        // Destroyed as Android does after finish, which ends its view model's work.
        launcher.destroy();
        // Any route other than login fails here, so every test begins on the login screen.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Built from the launcher's intent so extras such as start-event-picker reach the login
        // activity.
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    @Test
    public void logsInWithEmailAndPassword() throws Exception {
        LoginActivity activity = start(null);
        // With no token, login opens on the regular login destination, the e-mail step.
        assertEquals(R.id.fragment_regular_login, destination(activity));
        toPasswordScreen(activity, "ada@example.com");
        // Reaching the password screen raised the soft keyboard, and clicking the nav host area
        // outside the field hides it again.
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        activity.findViewById(R.id.activity_login_nav_host).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        TextView submit = activity.findViewById(R.id.submit_button);
        assertEquals("Log in", submit.getText().toString());
        // Submit stays disabled until the password has non-blank text: three spaces still leave it
        // off.
        assertFalse(submit.isEnabled());
        type(activity, R.id.password_field, "   ");
        assertFalse(submit.isEnabled());

        type(activity, R.id.password_field, "wrong");
        submit.performClick();
        TextView error = activity.findViewById(R.id.error_text);
        // The error appears only after the backend's answer, so it is awaited rather than checked
        // after a single idle.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // the spinner was put over the content for the call and hidden again with its answer
        assertTrue(spinnerAdded(activity));
        assertFalse(loading(activity));
        assertEquals("Wrong e-mail or password", error.getText().toString());
        // The rejected password is still in the field, yet submit stays disabled and the screen
        // stays on the password step.
        assertFalse(submit.isEnabled());
        assertEquals(R.id.login_password, destination(activity));
        // the error was shown once: Back and a new password screen start clean
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // A new password screen replaces the old one, so the error view is looked up again instead
        // of reusing the earlier reference.
        toPasswordScreen(activity, "ada@example.com");
        assertEquals(View.GONE, activity.findViewById(R.id.error_text).getVisibility());

        type(activity, R.id.password_field, "analytical1");
        activity.findViewById(R.id.submit_button).performClick();
        // The success destination shows a welcome subtitle before the main activity starts.
        waitFor(() -> shown(activity, R.id.login_success));
        assertEquals("Welcome!", ((TextView) activity.findViewById(R.id.subtitleText)).getText().toString());
        // peek leaves the intent in place so getNextStartedActivity can read it on the next line.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), main.getComponent().getClassName());
        // NEW_TASK with CLEAR_TASK clears the task the login ran in, so the main activity starts
        // in a task of its own.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(activity.isFinishing());
        // The token from the successful login is now stored in the preferences.
        assertEquals("token-ada", App.Companion.getInstance().preferences().getString("ACCESS_TOKEN", null));
    }

    @Test
    public void loginTypeAndServiceMessageShapeTheScreen() throws Exception {
        // The service message and its link come from the app's general settings in the data.
        JSONObject settings = data.getJSONObject("app").getJSONObject("general_settings");
        settings.put("service_message", "Doors open at 9").put("service_message_url", "https://example.com/news");
        LoginActivity activity = start(null);
        TextView message = activity.findViewById(R.id.card_title);
        assertEquals("Doors open at 9", message.getText().toString());
        message.performClick();
        // Clicking the message starts an intent whose data is the configured link.
        assertEquals("https://example.com/news", shadowOf(activity).getNextStartedActivity().getDataString());

        // Changed after the first start; the backend is stopped so start can begin a new one
        // serving the new login type.
        settings.put("login_type", "UNKNOWN");
        backend.stop();
        LoginActivity unknown = start(null);
        // With an unrecognised login type the login activity finishes with RESULT_CANCELED rather
        // than showing a screen.
        assertTrue(unknown.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unknown).getResultCode());
    }

    @Test
    public void asksForALoginLinkInstead() throws Exception {
        LoginActivity activity = start(null);
        toPasswordScreen(activity, "ada@example.com");
        activity.findViewById(R.id.helper_text).performClick();
        // The request is sent on another thread, so the test waits until the backend has recorded
        // exactly one post.
        waitFor(() -> backend.posted("login-link").size() == 1);
        assertEquals(R.id.login_email_link, destination(activity));
        assertEquals("ada@example.com", backend.posted("login-link").get(0).getString("email"));
        assertEquals("We sent an e-mail to ada@example.com.",
                ((TextView) activity.findViewById(R.id.button_panel_subtitle_text)).getText().toString());
        // The link screen's button goes back to the e-mail step.
        activity.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.fragment_regular_login, destination(activity));
    }

    @Test
    public void loginLinkForAnUnknownEmailShowsTheError() throws Exception {
        LoginActivity activity = start(null);
        toPasswordScreen(activity, "nobody@example.com");
        activity.findViewById(R.id.helper_text).performClick();
        // The activity-scoped view model carries the failure; the test waits on it directly, then
        // goes Back and finds the error on the password screen.
        LoginViewModel viewModel = new androidx.lifecycle.ViewModelProvider(activity).get(LoginViewModel.class);
        waitFor(() -> viewModel.getError().getValue() != null);
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.login_password, destination(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_text).getVisibility());
        // The backend recorded no login-link post for the unknown e-mail.
        assertTrue(backend.posted("login-link").isEmpty());
    }

    @Test
    public void claimsABadgeAndCreatesThePassword() throws Exception {
        // no e-mail typed: the badge names the account
        LoginActivity activity = start(null);
        activity.findViewById(R.id.badge_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View claim = activity.findViewById(R.id.claim_account_button);
        TextView error = activity.findViewById(R.id.error_text);
        // Claim is disabled while the badge field is empty.
        assertFalse(claim.isEnabled());
        // Three badge IDs cover the backend's answers in turn: unknown, already claimed and
        // claimable.
        type(activity, R.id.badge_id_field, "B-9999");
        claim.performClick();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("We do not know this badge ID.", error.getText().toString());
        type(activity, R.id.badge_id_field, "B-1001");
        claim.performClick();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("This badge has already been claimed.", error.getText().toString());
        type(activity, R.id.badge_id_field, "B-1002");
        claim.performClick();
        waitFor(() -> shown(activity, R.id.login_create_password));
        // Back returns to the badge screen, which does not act on the old result again
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> shown(activity, R.id.login_badge));
        type(activity, R.id.badge_id_field, "B-1002");
        activity.findViewById(R.id.claim_account_button).performClick();
        waitFor(() -> shown(activity, R.id.login_create_password));

        // Two different passwords are typed to reach the mismatch message; a single idle is enough
        // for it to show.
        type(activity, R.id.create_password_field, "newpassword1");
        type(activity, R.id.repeat_password_field, "newpassword2");
        activity.findViewById(R.id.create_account_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The passwords do not match", ((TextView) activity.findViewById(R.id.error_text)).getText().toString());
        type(activity, R.id.repeat_password_field, "newpassword1");
        activity.findViewById(R.id.create_account_button).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainFragmentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The new password now logs in.
        backend.stop();
        // The restarted backend has to accept the password created above for the main activity to
        // start.
        LoginActivity again = start(null);
        toPasswordScreen(again, "grace@example.com");
        type(again, R.id.password_field, "newpassword1");
        again.findViewById(R.id.submit_button).performClick();
        // Only that an activity starts is checked here.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
    }

    @Test
    public void badgeReminderIsMailedToTheEmail() throws Exception {
        LoginActivity activity = start(null);
        // With an e-mail typed first, the badge screen offers a reminder mailed to it.
        type(activity, R.id.email_field, "grace@example.com");
        activity.findViewById(R.id.badge_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.request_reminder_button).performClick();
        waitFor(() -> backend.posted("login-link").size() == 1);
        assertEquals(R.id.login_email_link, destination(activity));
        // The reminder goes to the same login-link path, told apart by retrieve set to true.
        assertTrue(backend.posted("login-link").get(0).getBoolean("retrieve"));
        assertEquals("grace@example.com", backend.posted("login-link").get(0).getString("email"));
    }

    @Test
    public void badgeCheckWithoutNetworkShowsTheNetworkError() throws Exception {
        LoginActivity activity = start(null);
        activity.findViewById(R.id.badge_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.badge_id_field, "B-1002");
        // Stopped after the screen is ready and the ID typed, so only the claim request finds no
        // server.
        backend.stop();
        activity.findViewById(R.id.claim_account_button).performClick();
        TextView error = activity.findViewById(R.id.error_text);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Something went wrong, please try again.", error.getText().toString());
    }

    @Test
    public void ssoFailureShowsItsScreenAndTheFeedbackMail() throws Exception {
        // With the login type set to SSO, continuing with an e-mail leads to the single sign-on
        // error screen here.
        data.getJSONObject("app").getJSONObject("general_settings").put("login_type", "SSO");
        LoginActivity activity = start(null);
        type(activity, R.id.email_field, "ada@example.com");
        activity.findViewById(R.id.continue_button).performClick();
        waitFor(() -> shown(activity, R.id.login_sso_error));
        assertEquals("Single sign-on failed", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        assertEquals("Your organisation's sign-in did not let you in.",
                ((TextView) activity.findViewById(R.id.subtitleText)).getText().toString());

        // the support button shows, the unused cancel button does not
        View support = activity.findViewById(R.id.iconImage);
        // A size above zero shows the support icon was laid out, not merely present in the tree.
        assertTrue(support.getWidth() > 0 && support.getHeight() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.cancelButton).getVisibility());
        support.performClick();
        // The started intent carries the mail intent in its EXTRA_INTENT extra.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:support@zenredor.example", email.getDataString());

        // The error screen's submit button returns to the regular login destination.
        activity.findViewById(R.id.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.fragment_regular_login, destination(activity));
    }

    @Test
    public void userWithTwoEventsPicksOne() throws Exception {
        // With a stored token and two containers, the launcher opens login with the picker, and
        // the list fills from the backend.
        data.getJSONArray("users").getJSONObject(0).put("containers", new JSONArray("[10, 11]"));
        LoginActivity activity = start("token-ada");
        LinearLayout list = activity.findViewById(R.id.event_list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Zenredor Summit 2026", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Zenredor Partner Day", ((TextView) list.getChildAt(1)).getText().toString());
        // Nothing is started until an event is picked.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The second entry picks container 11, which is stored as CONTAINER_ID.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(11, App.Companion.getInstance().preferences().getLong("CONTAINER_ID", -1));

        // The main screen shows the chosen event's home feed.
        ActivityController<MainFragmentActivity> home = Robolectric.buildActivity(MainFragmentActivity.class, main).setup();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText appends on each poll, so duplicates pile up, but only emptiness is
        // checked; the match is a case-insensitive containment.
        waitFor(() -> {
            home.get().getWindow().getDecorView().findViewsWithText(found, "Welcome to Zenredor Partner Day", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // Destroyed before tearDown stops the backend, as start does with the launcher.
        home.destroy();
    }

    /**
     * Fails at once if continuing does not reach the password step, so callers can rely on the
     * password field being there.
     */
    private static void toPasswordScreen(LoginActivity activity, String email) throws InterruptedException {
        type(activity, R.id.email_field, email);
        activity.findViewById(R.id.continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.login_password, destination(activity));
    }

    /**
     * A freshly navigated screen may not have its view yet, so the field is awaited; idling after
     * setText runs any work the change posted.
     */
    private static void type(Activity activity, int field, String text) throws InterruptedException {
        waitFor(() -> activity.findViewById(field) != null);
        ((EditText) activity.findViewById(field)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether BaseActivity's spinner was ever put over the content. */
    private static boolean spinnerAdded(Activity activity) {
        // A ProgressBar among the content's direct children counts whether visible or not, since
        // the spinner stays added after it hides.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ProgressBar) return true;
        }
        return false;
    }

    /** Whether BaseActivity's spinner shows over the content. */
    private static boolean loading(Activity activity) {
        // Unlike spinnerAdded, only a visible ProgressBar counts.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ProgressBar && content.getChildAt(i).getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    /** Whether the destination is reached and its screen has its view. */
    private static boolean shown(LoginActivity activity, int id) {
        // The primary navigation fragment can lag the controller's destination, so the screen must
        // also be resumed and have a view.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_login_nav_host);
        Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return destination(activity) == id && screen != null && screen.isResumed() && screen.getView() != null;
    }

    private static int destination(LoginActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_login_nav_host);
        // The id of the controller's current destination, compared directly with the nav graph ids
        // such as login_password.
        return host.getNavController().getCurrentDestination().getId();
    }

    /** Runs the main looper until the condition holds; the backend answers on other threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, each draining the main looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
        // what the reached state started (a fragment transaction after a navigation) runs before the test goes on
        shadowOf(Looper.getMainLooper()).idle();
    }
}
