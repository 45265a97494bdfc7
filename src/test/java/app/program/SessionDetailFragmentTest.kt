package app.program

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.program.EventProgramFragmentTest.Companion.findText
import app.program.EventProgramFragmentTest.Companion.openProgram
import app.program.EventProgramFragmentTest.Companion.session
import app.program.EventProgramFragmentTest.Companion.startApp
import app.program.EventProgramFragmentTest.Companion.waitFor
import app.program.adapter.EventProgramAdapter2.ViewHolder
import app.ui.sessiondetail.SessionDetailFragment
import backend.EventBackend
import com.zenredor.App
import com.zenredor.R
import com.zenredor.ui.main.other.webvew.WebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J12: a session's detail from a programme row, with booking, rating and its custom fields. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class SessionDetailFragmentTest {
    private lateinit var backend: EventBackend

    @Before
    fun startBackend() {
        backend = EventBackend.start(EventBackend.data())
        App.Companion.getInstance().preferences().edit()
            .putString("API_URL", backend.url()).putString("ACCESS_TOKEN", "token-ada").commit()
    }

    @After
    fun stopBackend() {
        EventProgramFragmentTest.started.forEach { it.destroy() }
        EventProgramFragmentTest.started.clear()
        backend.stop()
    }

    @Test
    fun sessionFromTheProgrammeShowsItsDetailsAndIsBookedRatedAndLeft() {
        val activity = startApp()
        openProgram(activity).findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val screen = { activity.supportFragmentManager.fragments.filterIsInstance<SessionDetailFragment>().firstOrNull()?.view }
        waitFor { screen()?.let { findText(it, "Room 2") } != null }
        for (text in listOf(
            "Engines of tomorrow", "Trainers", "Katherine Johnson", "Orbit Inc",
            "Level", "Intermediate", "Bring along", "Laptop", "Android Studio",
            "Material", "Workshop slides", "PDF, 40 pages", "https://docs.zenredor.example/coroutines-code",
        )) {
            assertNotNull(text, findText(screen()!!, text))
        }
        assertTrue(texts(screen()!!).any { it.matches(Regex("\\d{2}:\\d{2} - \\d{2}:\\d{2}")) })

        // "Add" books the session on the backend; the rating shows for a booked session and is stored.
        screen()!!.findViewById<View>(R.id.session_add_button).performClick()
        waitFor { session("102").isAttending }
        waitFor { screen()!!.findViewById<View>(R.id.first_rating_label).isShown }
        screen()!!.findViewById<View>(R.id.first_rating_label).performClick()
        waitFor { backend.posted("ratings").isNotEmpty() }
        assertEquals(0, backend.posted("ratings")[0].getInt("rating"))
        assertEquals("102", backend.posted("ratings")[0].getString("sessionId"))

        // Back in the programme the session shows booked.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { EventProgramFragmentTest.program(activity)?.findViewHolderForAdapterPosition(4) != null }
        val row = (EventProgramFragmentTest.program(activity)!!.findViewHolderForAdapterPosition(4) as ViewHolder.SessionViewHolder).binding
        assertEquals(R.drawable.ic_calendar_icon_selected, shadowOf(row.imageView.drawable).createdFromResId)

        // "Remove" leaves it again.
        row.root.performClick()
        waitFor { screen()?.let { findText(it, "Room 2") } != null }
        screen()!!.findViewById<View>(R.id.session_remove_button).performClick()
        waitFor { !session("102").isAttending }
        assertEquals(30, session("102").placesLeft)

        // A custom link opens the web page with its URL and title.
        generateSequence(findText(screen()!!, "Workshop slides") as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is WebViewFragment && it.view != null } }
        val web = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().first().requireArguments()
        assertEquals("https://docs.zenredor.example/coroutines-slides", web.getString("url"))
        assertEquals("Workshop slides", web.getString("title"))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
