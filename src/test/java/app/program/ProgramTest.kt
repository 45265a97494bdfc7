package app.program

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.EventBackend
import com.zenredor.App
import com.zenredor.ui.launcher.LauncherActivity
import com.zenredor.ui.main.MainFragmentActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The start shared by the programme and session tests: the backend replacement on the data file, signed in as Ada. */
abstract class ProgramTest {
    /** The backend's data; a test may change it before startApp(). */
    protected val data = EventBackend.data()
    protected lateinit var backend: EventBackend

    @Before
    fun startBackend() {
        backend = EventBackend.start(data)
        App.Companion.getInstance().preferences().edit()
            .putString("API_URL", backend.url()).putString("ACCESS_TOKEN", "token-ada").commit()
    }

    @After
    fun stopBackend() {
        started.forEach { it.destroy() }
        started.clear()
        backend.stop()
    }

    companion object {
        /** The main screens a test started; they are destroyed after it, so that none of their work runs on. */
        val started = ArrayList<ActivityController<MainFragmentActivity>>()

        fun program(activity: MainFragmentActivity) =
            activity.supportFragmentManager.fragments.filterIsInstance<EventProgramFragment>().firstOrNull()?.view as RecyclerView?

        fun session(id: String) = runBlocking {
            EntryPointAccessors.fromApplication(App.Companion.getInstance(), ProgramEntryPoint::class.java)
                .eventProgramUseCase().getSession(id)!!
        }

        /** Starts the app from its launcher, which loads the event's config and texts and opens the main screen. */
        fun startApp(): MainFragmentActivity {
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
            var next: Intent? = null
            waitFor { shadowOf(launcher.get()).nextStartedActivity?.also { next = it } != null }
            launcher.destroy()
            return Robolectric.buildActivity(MainFragmentActivity::class.java, next).setup().also { started.add(it) }.get()
        }

        /** Taps the home feed's programme banner and waits for the programme. */
        fun openProgram(activity: MainFragmentActivity): RecyclerView {
            waitFor { findText(activity.window.decorView, "Welcome to Zenredor Summit") != null }
            (findText(activity.window.decorView, "Welcome to Zenredor Summit")!!.parent as View).performClick()
            waitFor { program(activity)?.adapter != null }
            return program(activity)!!
        }

        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        /** Taps the nearest view that holds the text and reacts to a tap. */
        fun tap(root: View, text: String) =
            generateSequence(findText(root, text) as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        fun findText(view: View, text: String): TextView? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
            else -> null
        }
    }
}
