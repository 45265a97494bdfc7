package app.program

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.program.adapter.EventProgramAdapter
import app.program.adapter.EventProgramAdapter2.ViewHolder
import com.zenredor.R
import com.zenredor.ui.main.other.bannerAd.BannerAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J11: the programme from the home feed's programme action, with booking and leaving on the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class EventProgramFragmentTest : ProgramTest() {
    @Test
    fun programmeShowsRunningAndUpcomingSessionsAndBooksAndLeavesThem() {
        // the running keynote comes last in the data; the programme lists the sessions in start order
        data.getJSONArray("sessions").run { put(remove(1)) }
        val activity = startApp()
        val list = openProgram(activity)
        fun holder(position: Int) = list.findViewHolderForAdapterPosition(position)!!
        fun row(position: Int) = (holder(position) as ViewHolder.SessionViewHolder).binding
        fun header(position: Int) = ((holder(position).itemView as ViewGroup).getChildAt(0) as TextView).text.toString()

        // past session, "Happening now", running keynote, "Upcoming", workshop, full sprint, banner
        assertEquals(7, list.adapter!!.itemCount)
        assertEquals("Registration and coffee", row(0).label2.text.toString())
        assertEquals("Happening now", header(1))
        assertEquals("Upcoming", header(3))
        val keynote = row(2)
        assertEquals("Opening keynote", keynote.label2.text.toString())
        assertEquals("Hall A", keynote.headerText.text.toString())
        assertEquals("Grace Hopper (Navy Labs) and Alan Turing", keynote.titleText.text.toString())
        assertTrue(keynote.label1.text.contains(Regex("\\d:\\d{2}.* - \\d{1,2}:\\d{2}")))
        waitFor { keynote.toolbarBinding.sponsorImage.drawable is BitmapDrawable }
        // the mandatory label's block is a pale tint of the session colour, not a solid block of it under its text
        assertFalse(keynote.subtitleText.background is ColorDrawable)
        assertEquals("Engines of tomorrow", row(4).label2.text.toString())
        assertEquals("Room 2", row(4).headerText.text.toString())
        assertEquals("Join the design sprint", ((holder(6).itemView as ViewGroup).getChildAt(0) as BannerAdView).title.text.toString())

        // Booking marks the session booked and takes a place on the backend; leaving gives it back.
        row(4).imageView.performClick()
        waitFor { session("102").isAttending && row(4).imageView.visibility == View.VISIBLE }
        assertEquals(29, session("102").placesLeft)
        assertEquals(R.drawable.ic_calendar_icon_selected, shadowOf(row(4).imageView.drawable).createdFromResId)
        row(4).imageView.performClick()
        waitFor { !session("102").isAttending && row(4).imageView.visibility == View.VISIBLE }
        assertEquals(30, session("102").placesLeft)
        assertEquals(R.drawable.ic_calendar_icon, shadowOf(row(4).imageView.drawable).createdFromResId)

        // A full session says so, and its icon does nothing.
        val sprint = row(5)
        assertEquals(View.VISIBLE, sprint.statusText.visibility)
        assertEquals("No more places available", sprint.statusText.text.toString())
        assertFalse(sprint.imageView.isEnabled)
        sprint.imageView.performClick()
        assertEquals(View.VISIBLE, sprint.imageView.visibility)
        assertFalse(session("103").isAttending)
    }

    @Test
    fun aTrackLinkListsThatTracksSessionsInTheSimpleRowsWithTheirDay() {
        val activity = startApp()
        waitFor { findText(activity.window.decorView, "Main stage track") != null }
        tap(activity.window.decorView, "Main stage track")
        waitFor { program(activity)?.adapter != null }
        val list = program(activity)!!
        assertEquals(1, list.adapter!!.itemCount)
        val row = (list.findViewHolderForAdapterPosition(0) as EventProgramAdapter.EventProgramViewHolder).binding.toolbarBinding
        assertEquals("Opening keynote", row.nameText.text.toString())
        assertTrue(row.dateText.text.matches(Regex("\\d{1,2}\n[A-Z][a-z]{2}")))
    }
}
