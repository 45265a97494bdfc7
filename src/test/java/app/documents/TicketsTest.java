/*
 * Runs the main activity under Robolectric against a local EventBackend and checks the ticket
 * wallet reached from the home feed. Before each test, the app's API_URL and access-token
 * preferences are pointed at that backend, and after each test the backend is stopped. openWallet
 * starts the activity and taps the feed card, and the tests then read rows, icons and the PDF
 * screen. waitFor and the fixed loop mix real sleeps with idling the main looper, because backend
 * replies arrive on other threads while the UI moves only when the looper runs.
 */
package app.documents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.EventBackend;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenredor.App;
import com.zenredor.R;
import com.zenredor.ui.main.MainFragmentActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J18: the ticket wallet from the home feed, and a ticket's PDF downloaded from the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class TicketsTest {
    private EventBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = EventBackend.start(EventBackend.data());
        // commit writes synchronously, so the activity built later in the test already reads the
        // backend's address.
        App.Companion.getInstance().preferences().edit()
                .putString("API_URL", backend.url()).putString("ACCESS_TOKEN", "token-ada").commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void walletListsTheTicketsAndATicketWithAPdfShowsItsDownloadedFile() throws Exception {
        // Granting the media-read permissions lets the PDF download go ahead; the second test
        // leaves them ungranted and expects no file.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        MainFragmentActivity activity = openWallet();
        RecyclerView list = (RecyclerView) top(activity).getView();
        // Two rows are expected. Only the first has a PDF, which the PDF icon on it and the plain
        // icon on the second show.
        assertEquals(2, list.getAdapter().getItemCount());
        View pass = list.getChildAt(0);
        View dinner = list.getChildAt(1);
        assertEquals("Summit pass", text(pass, R.id.ticket_title));
        assertEquals("Ada Lovelace", text(pass, R.id.ticket_holder_name));
        assertEquals("Valid", text(pass, R.id.ticket_status));
        assertEquals("Pending", text(dinner, R.id.ticket_status));
        assertEquals(R.drawable.ic_ticket_pdf, icon(pass));
        assertEquals(R.drawable.ic_ticket, icon(dinner));

        dinner.performClick(); // no PDF: nothing opens
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof TicketsFragment);

        pass.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The download is expected under the app's files directory, named after the ticket as
        // 7.pdf, and byte-identical to the stub file.
        File file = new File(activity.getFilesDir(), "7.pdf");
        PDFView pdfView = activity.findViewById(R.id.pdf_view);
        // The PDF view loads the file asynchronously, so the test polls until it reports at least
        // one page before comparing files and labels.
        waitFor(() -> pdfView.getPageCount() > 0);
        assertArrayEquals(Files.readAllBytes(new File("../stubs/files/ticket-7.pdf").toPath()), Files.readAllBytes(file.toPath()));
        assertEquals("7.pdf (1 page)", pdfView.getContentDescription());
        waitFor(() -> pdfView.getHeight() > 1000); // the file's name and page count are drawn in the room under the toolbar
        // The progress bar must be hidden once the file is shown, and the toolbar title must carry
        // the ticket's name.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("Summit pass", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());

        // Closing the PDF screen returns to the wallet list in the same container.
        activity.findViewById(R.id.close_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof TicketsFragment);
    }

    @Test
    public void withAPermissionDeniedThePdfIsNotDownloaded() throws Exception {
        MainFragmentActivity activity = openWallet();
        ((RecyclerView) top(activity).getView()).getChildAt(0).performClick();
        // There is no condition to wait for when nothing should happen, so the test gives
        // background work 20 rounds of 20 ms sleep, 400 ms in all, idling the looper each round.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The PDF screen still opens and keeps its progress bar visible, but no 7.pdf is written.
        assertTrue(top(activity) instanceof TicketPdfFragment);
        assertFalse(new File(activity.getFilesDir(), "7.pdf").exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    /** Starts the main screen and taps the feed's ticket wallet card. */
    private static MainFragmentActivity openWallet() throws InterruptedException {
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The feed text appears only after the backend replies, and the click listener sits on the
        // text's parent, not on the TextView.
        waitFor(() -> find(root, "My tickets") != null);
        ((View) find(root, "My tickets").getParent()).performClick();
        // Waits until both wallet rows are laid out as children, so callers can use getChildAt(0)
        // and getChildAt(1) at once.
        waitFor(() -> top(activity) instanceof TicketsFragment && ((RecyclerView) top(activity).getView()).getChildCount() == 2);
        return activity;
    }

    private static Fragment top(MainFragmentActivity activity) {
        // The fragment now in frame_container is the screen on top; the tests compare its class to
        // follow navigation.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // Robolectric records the resource a drawable was created from, which identifies the icon
        // without comparing bitmaps.
        return shadowOf(((ImageView) row.findViewById(R.id.ticket_image)).getDrawable()).getCreatedFromResId();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 250 rounds of 20 ms, about 5 s, idling the main looper each round. If the
        // condition never holds, the final assert fails with no message.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static TextView find(View view, String text) {
        // Depth-first search in child order. contentEquals compares with any CharSequence, so
        // spanned text matches too, and the first hit wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
