/*
 * Checks the programme adapters' row rules directly, with no activity: adapters are built by hand,
 * and holders are created and bound into a bare FrameLayout. Sessions are built with
 * EventProgramItem.fromJson, with start and end times in minutes relative to now, so whether a
 * session counts as past, running or upcoming follows the real clock. The booking callback appends
 * each item it receives to booked, and the tests compare that list to see which clicks got
 * through.
 */
package app.program

import app.program.adapter.EventProgramAdapter
import app.program.adapter.EventProgramAdapter2
import app.program.adapter.SessionCustomFieldsAdapter
import app.usecase.TimeDateHelper
import at.intros.api.models.EventProgramItem
import org.json.JSONObject
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.zenredor.R
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventProgramRulesTest {
    /**
     * Epoch seconds, taken once per test instance; session(-10, 10) means the session started 10
     * minutes ago and ends in 10.
     */
    private val now = System.currentTimeMillis() / 1000

    /**
     * Keeps the order of the callbacks; the test clears it by hand before checking a second
     * adapter.
     */
    private val booked = ArrayList<String>()

    /**
     * By default a session has 10 places left and the user does not attend it.
     */
    private fun session(id: String, startMinutes: Long, endMinutes: Long, placesLeft: Int = 10, attending: Boolean = false) =
        EventProgramItem.fromJson(
            JSONObject().put("id", id).put("dateStart", now + startMinutes * 60).put("dateEnd", now + endMinutes * 60)
                .put("placesLeft", placesLeft).put("isAttending", attending)
        )

    /**
     * The third lambda is the booking callback; every other callback ignores its input.
     */
    private fun adapter() = EventProgramAdapter2(
        { _: Any? -> }, { _: Any? -> false }, { _: Any?, item: Any?, _: Any? -> booked.add((item as EventProgramItem).id) },
        { _: Any? -> null }, { _: Any? -> }, { _: Any? -> }, { _: Any? -> }, { _: Any?, _: Any? -> }, true, null, TimeDateHelper(), true,
    )

    @Test
    fun headersGoBeforeTheFirstRunningAndTheFirstUpcomingSessionAndTheAdComesLast() {
        val adapter = adapter()
        // Row by row: past (0), "Happening now" (1), now (0), "Upcoming" (2), later (0), now2 (0),
        // ad (3); now2 starts later than "now" but still follows "later", and it gets no second
        // header.
        adapter.setItems(listOf(session("past", -120, -60), session("now", -10, 10), session("later", 60, 90), session("now2", -1, 1)))
        // session = 0, "Happening now" = 1, "Upcoming" = 2, ad slot = 3; input order is kept
        assertEquals(listOf(0, 1, 0, 2, 0, 0, 3), (0 until adapter.itemCount).map(adapter::getItemViewType))
    }

    @Test
    fun aRowHidesItsTimeOnlyWhenItRepeatsTheRowAbove() {
        val adapter = adapter()
        // Position 0 is the "Upcoming" header, so a, b and c are bound at positions 1 to 3.
        adapter.setItems(listOf(session("a", 60, 90), session("b", 60, 90), session("c", 120, 150)))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // "Upcoming", a, b, c
        val shown = (1..3).map { position ->
            (adapter.createViewHolder(parent, 0) as EventProgramAdapter2.ViewHolder.SessionViewHolder).also { adapter.bindViewHolder(it, position) }.binding.label1.visibility
        }
        // b has the same start and end as a, so its time is INVISIBLE and keeps its space; c
        // differs, so its time shows again.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.VISIBLE), shown)
    }

    @Test
    fun calendarIconBooksOnlyOpenSessionsAndLeavesFullOnes() {
        val adapter = adapter()
        adapter.setItems(
            listOf(
                session("past", -120, -60), session("full", 60, 90, placesLeft = 0),
                session("fullAttended", 60, 90, placesLeft = 0, attending = true), session("open", 60, 90),
            )
        )
        // Positions: 0 past, 1 the "Upcoming" header, 2 full, 3 fullAttended, 4 open; the header
        // is skipped.
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // past, "Upcoming", full, fullAttended, open
        val rows = listOf(0, 2, 3, 4).associateWith { position ->
            (adapter.createViewHolder(parent, 0) as EventProgramAdapter2.ViewHolder.SessionViewHolder).also { adapter.bindViewHolder(it, position) }.binding
        }
        // The icon is disabled for the past session and for the full one the user does not attend.
        assertEquals(listOf(false, false, true, true), rows.values.map { it.imageView.isEnabled })
        assertEquals(View.VISIBLE, rows.getValue(2).statusText.visibility)
        assertEquals(View.GONE, rows.getValue(4).statusText.visibility)
        // All three bookable-looking rows are clicked; only two ids arrive, so the click on the
        // full row was not passed on.
        listOf(2, 3, 4).forEach { rows.getValue(it).imageView.performClick() }
        // a full session is handed on only to be left by a user who attends it
        assertEquals(listOf("fullAttended", "open"), booked)

        // the simple row keeps the same rule
        booked.clear()
        // In this adapter the booking callback is the second argument, not the third.
        val simple = EventProgramAdapter({ _: Any? -> }, { _: Any?, item: Any?, _: Any? -> booked.add((item as EventProgramItem).id) }, { _: Any? -> false }, null, TimeDateHelper(), true)
        // This adapter adds no header, so the two sessions sit at positions 0 and 1.
        simple.setItems(listOf(session("full", 60, 90, placesLeft = 0), session("fullAttended", 60, 90, placesLeft = 0, attending = true)))
        (0..1).forEach { position -> simple.createViewHolder(parent, 0).also { simple.bindViewHolder(it, position) }.binding.iconImage.performClick() }
        assertEquals(listOf("fullAttended"), booked)
    }

    @Test
    fun customFieldRowFollowsTheValueAndARebindShowsItOnceInTheCurrentColours() {
        // Four custom fields: a plain string, a list of strings, a list of title-and-url objects,
        // and an empty list.
        val fields = JSONObject(
            """{"id": "s", "customFields": [{"label": "Level", "value": "Intermediate"}, {"label": "Bring", "value": ["Laptop"]},
               {"label": "Material", "value": [{"title": "Slides", "url": "https://docs.example/s"}]}, {"label": "None", "value": []}]}"""
        ).let(EventProgramItem::fromJson).allCustomFieldValues
        val adapter = SessionCustomFieldsAdapter { _, _ -> }
        adapter.setCustomFields(fields)
        // free text = 0, predefined values = 1, links = 2, an empty list = -1
        assertEquals(listOf(0, 1, 2, -1), (0 until adapter.itemCount).map(adapter::getItemViewType))

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Creates holders for positions 1 and 2 with the position as the view type, which here
        // matches the types 1 and 2 found at those positions.
        val rows = (1..2).map { position -> adapter.createViewHolder(parent, position).also { adapter.bindViewHolder(it, position) } }
        // The colours change after the first bind, so the rebind below has to pick them up.
        adapter.setColors(Color.WHITE, Color.BLUE, Color.LTGRAY, Color.RED)
        rows.forEachIndexed { index, row -> adapter.bindViewHolder(row, index + 1) }
        // After two binds, the single predefined value "Laptop" and the single link each still
        // make one child view.
        assertEquals(1, rows[0].itemView.findViewById<ViewGroup>(R.id.field_values).childCount)
        assertEquals(1, rows[1].itemView.findViewById<ViewGroup>(R.id.rowLayout).childCount)
        // Both rows take the first colour given to setColors as their background.
        assertEquals(listOf(Color.WHITE, Color.WHITE), rows.map { (it.itemView.background as ColorDrawable).color })
    }
}
