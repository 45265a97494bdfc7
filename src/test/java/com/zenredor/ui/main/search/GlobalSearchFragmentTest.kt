package com.zenredor.ui.main.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.search.GlobalSearchAdapter
import app.ui.sessiondetail.SessionDetailFragment
import backend.EventBackend
import com.zenredor.App
import com.zenredor.R
import com.zenredor.ui.main.MainFragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The global search, opened from the home feed: a speaker's surname finds the person and their session. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class GlobalSearchFragmentTest {
    private val backend = EventBackend.start(EventBackend.data())

    @After
    fun stopBackend() = backend.stop()

    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        error("timed out")
    }

    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun surnameFindsThePersonAndTheirSessionWhichOpensItsDetail() {
        App.Companion.getInstance().preferences().edit()
            .putString("API_URL", backend.url()).putString("ACCESS_TOKEN", "token-ada").commit()
        val activity = Robolectric.buildActivity(MainFragmentActivity::class.java).setup().get()
        idleUntil { find(activity.window.decorView, "Search") != null }
        (find(activity.window.decorView, "Search")!!.parent as View).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is GlobalSearchFragment && it.view != null } }
        val screen = activity.supportFragmentManager.fragments.first { it is GlobalSearchFragment }.requireView()
        val results = screen.findViewById<RecyclerView>(R.id.itemList)
        val adapter = results.adapter as GlobalSearchAdapter
        val field = screen.findViewById<TextView>(R.id.searchInput)

        field.text = "Turing"
        idleUntil { adapter.itemCount == 2 && find(screen, "Opening keynote") != null }
        assertEquals(listOf(1, 0), (0..1).map { adapter.getItemViewType(it) })
        assertNotNull(find(screen, "Alan Turing"))
        for (text in listOf("Hall A", "Main stage")) assertNotNull(text, find(screen, text))

        field.text = "zzzz"
        idleUntil { adapter.itemCount == 0 }

        field.text = "Turing"
        idleUntil { find(screen, "Opening keynote") != null }
        (find(screen, "Opening keynote")!!.parent as View).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is SessionDetailFragment } }
    }
}
