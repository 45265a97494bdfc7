/*
 * Drives the main screen under Robolectric against a local backend replacement. It checks that the
 * scanned-sessions tile opens a list whose rows show each session's title, time range and day, and
 * that tapping a row opens that session's detail screen. The before hook starts the backend and
 * stores its URL and a user token in the app preferences before any activity is built, so the
 * app's first requests go to it; the after hook stops it. Because backend answers arrive on other
 * threads, waitFor polls a condition while draining the main looper.
 */
package app.ui.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.documents.TicketsTest;
import app.ui.sessiondetail.SessionDetailFragment;

import backend.EventBackend;

import com.zenredor.App;
import com.zenredor.R;
import com.zenredor.ui.main.MainFragmentActivity;

import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J20: the scanned sessions from the home feed's tile, each with its time and date. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class SessionScanTest {
    /**
     * Started fresh by startBackend for each test and stopped by stopBackend.
     */
    private EventBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = EventBackend.start(EventBackend.data());
        App.Companion.getInstance().preferences().edit()
                .putString("API_URL", backend.url()).putString("ACCESS_TOKEN", "token-ada").commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theTileListsTheScannedSessionsWithTimeAndDate() throws Exception {
        // Fixing the default zone to UTC makes the rendered hours and day independent of the
        // machine running the test, which the time and date assertions below rely on.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The tile's label appears only after the home feed has loaded from the backend, so it is
        // awaited before being looked up.
        waitFor(() -> TicketsTest.find(root, "Scanned sessions") != null);
        View tile = TicketsTest.find(root, "Scanned sessions");
        // The label view itself has no click listener, so the loop climbs parents until it reaches
        // the view that handles the tap, which is the tile.
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        // Waits both for the fragment swap and for the list to bind exactly two rows, so the row
        // reads below see bound views rather than an empty recycler.
        waitFor(() -> top(activity) instanceof SessionScanFragment && ((RecyclerView) top(activity).getView()).getChildCount() == 2);

        // Row 0 is the keynote in the order the list's adapter binds them.
        View keynote = ((RecyclerView) top(activity).getView()).getChildAt(0);
        assertEquals("Opening keynote", text(keynote, R.id.item_header_subtitle_text));
        // The actual text is passed as the assertion message so a failure shows what was rendered;
        // the pattern pins only the start and end hours and lets any separator or suffix sit
        // around them.
        assertTrue(text(keynote, R.id.action_text), text(keynote, R.id.action_text).matches("9:00.*10:00.*"));
        assertTrue(text(keynote, R.id.item_header_title_text), text(keynote, R.id.item_header_title_text).contains("16"));

        keynote.performClick(); // the chosen session opens
        // The click's fragment transaction is posted to the main looper; idling it commits the
        // detail fragment before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof SessionDetailFragment);
        // The detail fragment receives the session id as a string argument under ARGS_SESSION_ID.
        assertEquals("101", top(activity).requireArguments().getString("ARGS_SESSION_ID"));
    }

    /**
     * Returns whichever fragment fills frame_container now, or null before one is added; the
     * instanceof checks that use it are false on null.
     */
    private static Fragment top(MainFragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Casts the found view to TextView, so the id must name a text view inside the given row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, draining the main looper each
     * round; the final assert turns a timeout into a test failure instead of letting the test go
     * on against a stale screen.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
