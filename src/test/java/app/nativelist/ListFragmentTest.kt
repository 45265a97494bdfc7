/*
 * Runs the attendee list end to end under Robolectric against a local backend started for the
 * test. It signs in by writing the backend URL and a token to preferences, starts the main
 * activity, taps into the list, then checks paging, search, sort, filter and the banner one after
 * another on the same screen. Each step starts from the state the step before it left, so the sort
 * runs on the full list that clearing the search brought back. idleUntil drives the main looper
 * while polling, and find locates views by their exact text.
 */
package app.nativelist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.intros.api.models.ListExpandedModel.ListExpandedHeader
import at.intros.api.models.ListExpandedModel.ListExpandedUser
import backend.EventBackend
import com.zenredor.App
import com.zenredor.R
import com.zenredor.ui.main.MainFragmentActivity
import com.zenredor.ui.main.menu.filter.SearchAndFilterView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The attendee list, opened from the home feed: pages with headers, search from 3 letters, sort, filter, ad. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class ListFragmentTest {
    private val backend = EventBackend.start(EventBackend.data())

    @After
    fun stopBackend() = backend.stop()

    /**
     * Tries up to 300 rounds of idling the main looper, checking, and sleeping 20 ms, which is at
     * least 6 s before it fails; what is only called on timeout, to put the current state into the
     * error.
     */
    private fun idleUntil(what: () -> String = { "" }, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        error("timed out " + what())
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, or null; a
     * partial match such as "Alan" never counts.
     */
    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun attendeeListPagesSearchesSortsAndFilters() {
        // commit writes synchronously, so the URL and token are stored before the activity is
        // built.
        App.Companion.getInstance().preferences().edit()
            .putString("API_URL", backend.url()).putString("ACCESS_TOKEN", "token-ada").commit()
        val activity = Robolectric.buildActivity(MainFragmentActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Clicks the label's parent, the view that holds the "Attendees" label, not the label
        // itself.
        idleUntil { find(root, "Attendees") != null }
        (find(root, "Attendees")!!.parent as View).performClick()

        idleUntil { activity.supportFragmentManager.fragments.any { it is ListFragment && it.view != null } }
        val screen: View = activity.supportFragmentManager.fragments.first { it is ListFragment }.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as ListAdapter
        // Both helpers read the paging snapshot, so they count every loaded item, not only the
        // rows on screen.
        fun people() = adapter.snapshot().items.filterIsInstance<ListExpandedUser>().map { it.name }
        fun headers() = adapter.snapshot().items.filterIsInstance<ListExpandedHeader>().map { it.section }
        idleUntil { find(screen, "Alan Turing") != null }
        assertFalse(screen.findViewById<View>(R.id.loading_indicator).isShown)
        assertEquals(listOf("A", "B", "C"), headers().take(3))
        // Scrolling to the last loaded item makes the list load the remaining pages, 45 people in
        // all, with "Zoe Kelly" last.
        list.scrollToPosition(adapter.itemCount - 1)
        idleUntil { people().size == 45 }
        assertEquals("Zoe Kelly", people().last())

        val search = screen.findViewById<TextView>(R.id.search_field)
        search.text = "Al"
        // A single idle is enough here: two letters start no query, so the count stays at 45.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(45, people().size)
        search.text = "Ala"
        idleUntil { people() == listOf("Alan Turing") }
        // "Alaz" matches nobody, so the empty-list container becomes visible.
        search.text = "Alaz"
        idleUntil { screen.findViewById<View>(R.id.empty_list_container).visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.clear_search_button).performClick()
        idleUntil { people().size == 45 }

        screen.findViewById<View>(R.id.searchAndFilter_sortContainer).performClick()
        idleUntil { find(root, "Company") != null }
        find(root, "Company")!!.performClick()
        // On timeout the message shows the first three headers and people; sorting by company
        // turns the section headers into company names.
        idleUntil({ "${headers().take(3)} ${people().take(3)}" }) { headers().firstOrNull() == "Acme" }
        assertEquals(listOf("Alan Turing", "Carol Shaw"), people().take(2))

        screen.findViewById<View>(R.id.searchAndFilter_filterContainer).performClick()
        idleUntil { find(root, "Austria") != null }
        (find(root, "Austria") as CheckBox).performClick()
        find(root, "Apply")!!.performClick()
        idleUntil { people().size == 12 }
        // The filter badge counts chosen values, here the one country.
        assertEquals("1", screen.findViewById<TextView>(R.id.filter_count).text.toString())

        // The banner heads the list; a tap is tracked and opens what it shows.
        find(screen, "Visit Northwind at booth 1")!!.performClick()
        // backend.posted returns the bodies the app posted to an endpoint; the wait ends once a
        // banner_click event has arrived.
        idleUntil { backend.posted("tracking").any { it.optString("event") == "banner_click" } }

        // A search bar that nobody listens to yet takes the keyboard's search action.
        val bare = SearchAndFilterView(activity, null)
        // The bar is built with null attributes and is never attached to the activity.
        assertTrue(bare.onEditorAction(bare.findViewById(R.id.searchAndFilter_input), EditorInfo.IME_ACTION_SEARCH, null))
    }
}
