package com.zenredor.ui.main.search

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.program.ProgramTest
import app.search.GlobalSearchAdapter
import app.ui.sessiondetail.SessionDetailFragment
import at.intros.api.models.SessionSearchItem
import at.intros.api.models.SessionSpecialSponsor
import com.zenredor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The global search, opened from the home feed: a speaker's surname finds the person and their session. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class GlobalSearchFragmentTest : ProgramTest() {
    @Test
    fun surnameFindsThePersonAndTheirSessionWhichOpensItsDetail() {
        val activity = startApp()
        waitFor { findText(activity.window.decorView, "Search") != null }
        tap(activity.window.decorView, "Search")
        waitFor { activity.supportFragmentManager.fragments.any { it is GlobalSearchFragment && it.view != null } }
        val screen = activity.supportFragmentManager.fragments.first { it is GlobalSearchFragment }.requireView()
        val results = screen.findViewById<RecyclerView>(R.id.itemList)
        val adapter = results.adapter as GlobalSearchAdapter
        val field = screen.findViewById<TextView>(R.id.searchInput)

        field.text = "Turing"
        waitFor { adapter.itemCount == 2 && findText(screen, "Opening keynote") != null }
        assertEquals(listOf(1, 0), (0..1).map { adapter.getItemViewType(it) })
        // In the event's text colour, and the sponsor under the sessions' label.
        for (text in listOf("Alan Turing", "Engineer, Acme", "Opening keynote", "Hall A")) {
            assertEquals(text, Color.parseColor("#212121"), findText(screen, text)!!.currentTextColor)
        }
        assertNotNull(findText(screen, "Sponsored by"))
        // A session row rebound to a sponsor without a logo drops the logo of the one before.
        val row = results.findViewHolderForAdapterPosition(1) as GlobalSearchAdapter.SearchViewHolder.SessionViewHolder
        val logo = row.binding.sponsorBinding.sponsorImage
        waitFor { logo.drawable is BitmapDrawable }
        row.bind(SessionSearchItem("9", "Lunch", null, null, null, null, SessionSpecialSponsor(2, "Fabrikam"), 0, 0), "", "", "Sponsored by")
        assertTrue(logo.drawable is ColorDrawable)
        // The person's picture replaces the row's background colour that stands in until it arrives.
        waitFor { screen.findViewById<ImageView>(R.id.user_item_picture).drawable !is ColorDrawable }

        field.text = "zzzz"
        waitFor { adapter.itemCount == 0 }

        field.text = "Turing"
        waitFor { findText(screen, "Opening keynote") != null }
        tap(screen, "Opening keynote")
        waitFor { activity.supportFragmentManager.fragments.any { it is SessionDetailFragment } }
    }
}
