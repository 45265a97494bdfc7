/*
 * Opens session detail screens through the app's real launcher and programme, served by the local
 * backend, and checks what each screen shows and what its taps do. A test may change the shared
 * data before startApp, so the backend serves the changed session. open returns a lookup function
 * rather than a view because the detail fragment's view is fetched anew on each call, so the
 * screen is still found after going back and reopening it. Booking state is checked through
 * session(id) on the app's use case, and webPage reads which page opened from the web fragment's
 * arguments.
 */
package app.program

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.program.adapter.EventProgramAdapter2.ViewHolder
import app.thingdetail.ThingProfileFragment
import app.ui.sessiondetail.SessionDetailFragment
import com.zenredor.R
import com.zenredor.ui.main.MainFragmentActivity
import com.zenredor.ui.main.other.webvew.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J12: a session's detail from a programme row, with booking, rating, its custom fields, stream, location, polls and sponsor. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class SessionDetailFragmentTest : ProgramTest() {

    @Test
    fun sessionFromTheProgrammeShowsItsDetailsAndIsBookedRatedAndLeft() {
        val activity = startApp()
        // Row 4 is the workshop in Room 2, session 102.
        val screen = open(activity, 4, "Room 2")
        for (text in listOf(
            "Engines of tomorrow", "Trainers", "Katherine Johnson", "Orbit Inc",
            "Level", "Intermediate", "Bring along", "Laptop", "Android Studio",
            "Material", "Workshop slides", "PDF, 40 pages", "https://docs.zenredor.example/coroutines-code",
        )) {
            // The text is passed as the assertion message, so a failure names the text that is
            // missing.
            assertNotNull(text, findText(screen()!!, text))
        }
        // texts flattens every TextView on the screen, so the regex finds the time range wherever
        // it sits.
        assertTrue(texts(screen()!!).any { it.matches(Regex("\\d{2}:\\d{2} - \\d{2}:\\d{2}")) })
        // A bookable session that is not mandatory: none of the other sessions' labels, its places as a count
        // that reads, its custom fields below its title on the page's colour.
        for (text in listOf("Mandatory session", "No more places available", "Only on site", "Sponsored by", "Remove from my schedule")) {
            // findText with !! first asserts that each label exists in the layout; isShown then
            // requires that it is hidden.
            assertFalse(text, findText(screen()!!, text)!!.isShown)
        }
        assertFalse(screen()!!.findViewById<View>(R.id.price_card).isShown)
        // The 30 places are drawn as plain text, not on a solid colour block.
        assertFalse(findText(screen()!!, "30")!!.background is ColorDrawable)
        // The y positions are compared in window coordinates, so the custom fields must lie below
        // the title.
        assertTrue(y(findText(screen()!!, "Level")!!) > y(findText(screen()!!, "Engines of tomorrow")!!))
        // The first custom-field row uses white as its background.
        assertEquals(Color.WHITE, (screen()!!.findViewById<RecyclerView>(R.id.item_list).getChildAt(0).background as ColorDrawable).color)

        // "Add" books the session on the backend; the rating shows for a booked session and is stored.
        findText(screen()!!, "Add to my schedule")!!.performClick()
        waitFor { session("102").isAttending }
        // The rating choices appear only once the booking has been reflected on the screen.
        waitFor { findText(screen()!!, "Good")?.isShown == true }
        findText(screen()!!, "Good")!!.performClick()
        waitFor { backend.posted("ratings").isNotEmpty() }
        // Tapping "Good" posts rating 0 together with the session's id.
        assertEquals(0, backend.posted("ratings")[0].getInt("rating"))
        assertEquals("102", backend.posted("ratings")[0].getString("sessionId"))

        // Back in the programme the session shows booked.
        activity.onBackPressedDispatcher.onBackPressed()
        // Going back rebuilds the programme, so row 4 has to be bound again before it can be read.
        waitFor { program(activity)?.findViewHolderForAdapterPosition(4) != null }
        val row = (program(activity)!!.findViewHolderForAdapterPosition(4) as ViewHolder.SessionViewHolder).binding
        assertEquals(R.drawable.ic_calendar_icon_selected, shadowOf(row.imageView.drawable).createdFromResId)

        // "Remove" leaves it again.
        row.root.performClick()
        // Tapping the row reopens the same detail screen; "Room 2" shows that it has loaded.
        waitFor { screen()?.let { findText(it, "Room 2") } != null }
        findText(screen()!!, "Remove from my schedule")!!.performClick()
        waitFor { !session("102").isAttending }
        // Leaving returns the place, bringing the count back to 30.
        assertEquals(30, session("102").placesLeft)

        // A custom link opens the web page with its URL and title.
        waitFor { findText(screen()!!, "Workshop slides") != null }
        tap(screen()!!, "Workshop slides")
        // The page gets the link's own URL and the link's title.
        assertEquals(listOf("https://docs.zenredor.example/coroutines-slides", "Workshop slides"), webPage(activity))
    }

    @Test
    fun runningKeynoteOpensStreamLocationPollsAndSponsorAndIsBookedThroughTheMandatoryPopup() {
        val activity = startApp()
        // Row 2 is the running keynote in Hall A, session 101.
        val screen = open(activity, 2, "Hall A")
        for (text in listOf("Mandatory session", "Places available", "Sponsored by")) assertTrue(text, findText(screen()!!, text)!!.isShown)
        for ((text, page) in mapOf(
            "Watch live" to listOf("https://stream.zenredor.example/keynote", "Opening keynote"),
            "Hall A" to listOf("https://maps.zenredor.example/hall-a", "Hall A"),
            "Live polls" to listOf("https://polls.zenredor.example/keynote", "Live polls"),
        )) {
            tap(screen()!!, text)
            assertEquals(page, webPage(activity))
            activity.onBackPressedDispatcher.onBackPressed()
            // Waiting until "Hall A" shows again makes sure the detail view is back before the
            // next tap.
            waitFor { screen()?.let { findText(it, "Hall A") } != null }
        }
        tap(screen()!!, "Contoso")
        waitFor { activity.supportFragmentManager.fragments.any { it is ThingProfileFragment } }
        // The sponsor's tap opens its profile, which gets the sponsor's id 501 as an argument.
        assertEquals(501L, activity.supportFragmentManager.fragments.filterIsInstance<ThingProfileFragment>()[0].requireArguments().getLong("id"))
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { screen()?.let { findText(it, "Hall A") } != null }

        // A mandatory session is added and removed only from its popup.
        findText(screen()!!, "Add to my schedule")!!.performClick()
        // The mandatory popup is the latest dialog, so its texts are searched in that dialog's
        // window.
        assertNotNull(findText(ShadowDialog.getLatestDialog().window!!.decorView, "Mandatory session"))
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "Add it")!!.performClick()
        // The "Add" button disappearing shows that the screen has switched to the booked state.
        waitFor { findText(screen()!!, "Add to my schedule")!!.visibility == View.GONE }
        assertTrue(session("101").isAttending)
        findText(screen()!!, "Remove from my schedule")!!.performClick()
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "Remove it")!!.performClick()
        waitFor { !session("101").isAttending }
    }

    @Test
    fun upcomingStreamWaitsForTheSessionAndBookingWaitsForTheConfirmation() {
        // The setting is stored as the string "true", the form this test's data uses.
        data.getJSONObject("app").getJSONObject("general_settings").put("schedule_confirmation_required", "true")
        // The third stored session is the one opened at row 4; giving it a stream URL makes the
        // stream area react.
        data.getJSONArray("sessions").getJSONObject(2).put("livestreamVideoUrl", "https://stream.zenredor.example/engines")
        val activity = startApp()
        val screen = open(activity, 4, "Room 2")
        screen()!!.findViewById<View>(R.id.reviews_container).performClick()
        // The session has not started yet, so the tap shows a toast and no page.
        assertEquals("The stream starts with the session", ShadowToast.getTextOfLatestToast())

        findText(screen()!!, "Add to my schedule")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The negative button cancels the booking, so nothing is posted.
        assertFalse(session("102").isAttending)
        findText(screen()!!, "Add to my schedule")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only the positive button books the session.
        waitFor { session("102").isAttending }
        // No web view was opened at any point in this test.
        assertNull(activity.supportFragmentManager.fragments.firstOrNull { it is WebViewFragment })
    }

    @Test
    fun fullSessionOfTheUsersOwnOpensItsContentAndStaysInTheSchedule() {
        // Capacity 1 with one attendee already makes the session full; it also gets downloadable
        // content.
        val stored = data.getJSONArray("sessions").getJSONObject(2).put("capacity", 1).put("attendees", JSONArray().put(1))
            .put("downloadableContentUrl", "https://files.zenredor.example/coroutines.pdf")
        // Adds thing id 1 to the session's first role, so the signed-in user is one of its
        // speakers.
        stored.getJSONArray("roles").getJSONObject(0).getJSONArray("things").put(JSONObject().put("id", 1).put("name", "Ada Lovelace"))
        val activity = startApp()
        val screen = open(activity, 4, "Room 2")
        // "Places available" is in the layout but hidden while the session is full.
        assertTrue(findText(screen()!!, "No more places available")!!.isShown)
        assertFalse(findText(screen()!!, "Places available")!!.isShown)

        // Ada speaks at it and has it in her schedule, where it stays.
        assertTrue(findText(screen()!!, "Remove from my schedule")!!.isShown)
        findText(screen()!!, "Remove from my schedule")!!.performClick()
        // The speaker cannot leave the session, so the tap only shows a toast.
        assertEquals("You speak at this session, so it stays in your schedule", ShadowToast.getTextOfLatestToast())
        tap(screen()!!, "Get the session content")
        assertEquals(listOf("https://files.zenredor.example/coroutines.pdf", "Get the session content"), webPage(activity))

        // A session that the backend does not give her says so.
        activity.openSessionDetails("999")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNotNull(findText(ShadowDialog.getLatestDialog().window!!.decorView, "This session is not open to you"))
        assertNotNull(findText(ShadowDialog.getLatestDialog().window!!.decorView, "Done"))
    }

    /** Opens the programme row at position and waits for the session screen to show text; answers the screen's view. */
    private fun open(activity: MainFragmentActivity, position: Int, text: String): () -> View? {
        // Taps the whole row, not the calendar icon, so the detail screen opens rather than a
        // booking.
        openProgram(activity).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val screen = { activity.supportFragmentManager.fragments.filterIsInstance<SessionDetailFragment>().firstOrNull()?.view }
        waitFor { screen()?.let { findText(it, text) } != null }
        return screen
    }

    /** The URL and title of the web page that opens next. */
    private fun webPage(activity: MainFragmentActivity): List<String?> {
        // Waits until the web fragment has a view, then reads the first WebViewFragment in the
        // fragment list.
        waitFor { activity.supportFragmentManager.fragments.any { it is WebViewFragment && it.view != null } }
        val args = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().first().requireArguments()
        return listOf(args.getString("url"), args.getString("title"))
    }

    /**
     * Index 1 of the location array is the y coordinate in the window.
     */
    private fun y(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /**
     * Collects every TextView's text in depth-first order; views of other kinds add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
