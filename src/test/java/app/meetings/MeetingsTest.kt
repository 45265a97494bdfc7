/*
 * Robolectric tests of my meetings, my schedule and thing or person profiles, run against a local
 * EventBackend. start() edits the backend JSON, starts the backend, points the app's preferences
 * at it, loads translations and saves the app config through the Hilt entry point, then launches
 * the main activity. Some tests change data further before their first tap. The helpers walk the
 * whole decor-view tree for shown TextViews and tap the nearest clickable ancestor. waitUntil
 * keeps idling the main looper until a check passes or 10 s run out.
 */
package app.meetings

import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.TextView
import app.binding.ItemHeaderBinding
import app.list.adapters.RelationListAdapter
import app.list.adapters.RtmFieldListAdapter
import app.list.adapters.RtmListAdapter
import app.network.HttpJsonApi
import at.intros.api.models.LinkRtm
import at.intros.api.models.Relation
import at.intros.api.models.Relationship
import at.intros.api.models.Rtm
import at.intros.api.models.ScheduleItem
import config.Config as AppConfig
import backend.EventBackend
import com.zenredor.App
import com.zenredor.R
import com.zenredor.ui.main.MainFragmentActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import localization.TranslationsLoader
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import app.ui.sessiondetail.SessionDetailFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import java.text.DateFormat
import java.time.Duration
import java.util.Date
import java.util.TimeZone

/**
 * My meetings, my schedule and a thing's profile, reached from the home feed and run against the backend
 * replacement as the user with the token "token-ada".
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class MeetingsTest {
    /**
     * Built per test instance, edited in start() and in some tests, and handed to the backend in
     * start().
     */
    private val data = EventBackend.data()
    private lateinit var backend: EventBackend
    private lateinit var controller: ActivityController<MainFragmentActivity>
    private lateinit var activity: MainFragmentActivity

    @Before
    fun start() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")) // the device's zone is not the meetings' one
        // Ada has booked the opening keynote, which is happening now.
        data.getJSONArray("sessions").objects().single { it.getString("id") == "101" }.getJSONArray("attendees").put(1)
        backend = EventBackend.start(data)
        App.Companion.getInstance().preferences().edit().putString("API_URL", backend.url()).putString("ACCESS_TOKEN", "token-ada").commit()
        // Translations are loaded before the activity starts, so labels such as the status names
        // come from the backend's texts.
        runBlocking { TranslationsLoader(HttpJsonApi(), entryPoint().configRepository()).loadTranslations() }
        // The config is saved from the same data's app object that the backend was started with.
        entryPoint().configRepository().save(AppConfig(data.getJSONObject("app")))
        controller = Robolectric.buildActivity(MainFragmentActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun stop() {
        // The activity is taken through pause, stop and destroy before the backend stops;
        // setDefault(null) returns the JVM to the system time zone.
        controller.pause().stop().destroy()
        backend.stop()
        TimeZone.setDefault(null)
    }

    @Test
    fun meetingsListShowsStatusAndOpensAttendees() {
        // Ada asked for "Robot arms" herself; it is still pending.
        data.getJSONArray("meetings").objects().single { it.getInt("id") == 105 }.put("requestorId", 1)
        tap("My meetings")
        // All four status labels and a location must show before rows are inspected.
        waitUntil { texts().containsAll(listOf("Accepted", "Declined", "Pending", "Took place", "Lounge")) }
        assertTrue("Pending" in texts(find("Booth 7").parent as View))
        val accepted = find("Accepted").parent as ViewGroup
        // Some text in the accepted row must be a two-digit time range such as 09:30 - 10:00.
        assertTrue(texts(accepted).any { it.matches(Regex("\\d\\d:\\d\\d - \\d\\d:\\d\\d")) })
        // The status label has a background for the adapter's tint under its white text.
        assertTrue(listOf("Accepted", "Declined", "Pending", "Took place").all { find(it).background != null })

        tap("Meeting point A")
        // Attendees are listed with their status in parentheses.
        waitUntil { "Grace Hopper (Accepted)" in texts() }
        assertTrue("Ada Lovelace (Pending)" in texts())
    }

    @Test
    fun scheduleGroupsItemsAndCarriesOutActions() {
        tap("My schedule")
        val order = listOf("Enigma demo", "Happening now", "Opening keynote", "Partnership talk", "Upcoming", "Compiler roadmap",
            "Coffee chat", "Engines of tomorrow", "Robot arms")
        // Filtering the shown texts to these strings checks both that each appears and their
        // relative order; dates and other texts drop out of the filter.
        waitUntil { texts().filter { it in order } == order }
        // A booth meeting shows the on-site icon, and its time in the meeting's zone as My meetings does.
        val talk = row("Partnership talk")
        assertTrue(talk.imageView.isShown && talk.imageView.drawable != null)
        // The start is read from the repository and formatted in Europe/Vienna while the default
        // zone is UTC. So the subtitle must use the meeting's zone, not the default one.
        val start = runBlocking { entryPoint().meetingRepository().meetings() }.single { it.id == 101L }.dateStartMillis
        val time = DateFormat.getTimeInstance(DateFormat.SHORT).apply { timeZone = TimeZone.getTimeZone("Europe/Vienna") }
        assertTrue(talk.subtitleText.text.contains(time.format(Date(start)) + " - "))

        // Each action goes through the row's popup menu. The next wait checks that the row's
        // subtitle now ends with the new status.
        act("Compiler roadmap", R.string.meeting_accept)
        waitUntil { row("Compiler roadmap").subtitleText.text.endsWith("Accepted") }
        act("Robot arms", R.string.meeting_decline)
        waitUntil { row("Robot arms").subtitleText.text.endsWith("Declined") }
        act("Engines of tomorrow", R.string.recommendation_skip)
        // Skipping removes the item from the list altogether.
        waitUntil { "Engines of tomorrow" !in texts() }
        act("Enigma demo", R.string.meeting_rating_good)
        // Once rated, the row hides its action text.
        waitUntil { row("Enigma demo").actionText.visibility == View.GONE }

        val repository = entryPoint().meetingRepository()
        // Reading through the repository after the UI actions confirms the new statuses, the
        // rating and the skipped item are stored, not only shown.
        val statuses = runBlocking { repository.meetings() }.associate { it.id to it.status }
        assertEquals("accepted", statuses[102L])
        assertEquals("declined", statuses[105L])
        val schedule = runBlocking { repository.schedule() }
        assertEquals("good", schedule.single { it.id == "104" }.rating)
        assertFalse(schedule.any { it.title == "Engines of tomorrow" })
    }

    @Test
    fun thingProfileShowsInfoRelationsAndTheirLinks() {
        tap("Acme Robotics")
        waitUntil { texts().containsAll(listOf("https://acme.example", "Team", "Grace Hopper", "Alan Turing", "Contact")) }
        val email = find("info@acme.example").text as Spanned
        // The e-mail is a single URLSpan with a mailto address.
        assertEquals("mailto:info@acme.example", email.getSpans(0, email.length, URLSpan::class.java).single().url)
        val website = find("https://acme.example").text as Spanned
        // The website is a ClickableSpan. Its click must open the in-app web view, which is
        // checked through the shadow's last loaded URL.
        website.getSpans(0, website.length, ClickableSpan::class.java).single().onClick(find("https://acme.example"))
        waitUntil { shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl == "https://acme.example" }
    }

    @Test
    fun thingProfileListsItsSessionsAndOpensOne() {
        tap("Acme Robotics")
        waitUntil { texts().contains("Opening keynote") }
        tap("Opening keynote")
        waitUntil { activity.supportFragmentManager.fragments.any { it is SessionDetailFragment } }
    }

    @Test
    fun aRelationOpensThePersonsProfileWithTheirSessions() {
        tap("Acme Robotics")
        tap("Alan Turing")
        waitUntil { texts().containsAll(listOf("Alan Turing", "Researcher, Acme Robotics", "Company", "Acme", "Opening keynote", "Sponsored by")) }
        assertEquals(Color.parseColor("#212121"), find("Opening keynote").currentTextColor)
    }

    @Test
    fun thingProfileLinksTabOpensALink() {
        // Links alone, so the first tab is empty.
        data.getJSONArray("things").getJSONObject(0).put("fields", JSONArray()).put("relationships", JSONArray()).put("sessionIds", JSONArray())
        tap("Acme Robotics")
        tap("Links")
        waitUntil { texts().containsAll(listOf("Downloads", "Product sheet", "All robots at a glance", "Social", "https://social.example/acme")) }
        // Waits until the link row is actually on screen, not just shown, before tapping another
        // row in the same tab.
        waitUntil { find("https://social.example/acme").getGlobalVisibleRect(Rect()) }
        tap("Product sheet")
        waitUntil { shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl == "https://acme.example/products" }
    }

    @Test
    fun profileRowsTakeColoursSetAfterThemAndARecycledRelationRowShowsItsHeadline() {
        val parent = FrameLayout(activity)
        val links = RtmListAdapter(listOf("Downloads", LinkRtm("Product sheet", "https://acme.example/products")), { _, _ -> })
        val link = links.createViewHolder(parent, 0).also { links.bindViewHolder(it, 1) } as RtmListAdapter.RtmViewHolder.ItemViewHolder
        val fields = RtmFieldListAdapter(50L, listOf(Rtm("Phone", "+43 1 234")), { _, _ -> })
        val field = fields.createViewHolder(parent, 0).also { fields.bindViewHolder(it, 0) }
        val relations = RelationListAdapter(listOf(Relationship("Team", listOf(Relation(1, "Ada Lovelace"), Relation(3, "Alan Turing", "Researcher")))), {})
        val relation = relations.createViewHolder(parent, 1).also { relations.bindViewHolder(it, 1) } as RelationListAdapter.ViewHolder.ItemViewHolder

        // The colours are set after the first binds, so only the rebinds below can apply them;
        // each assert checks the rebound holder.
        links.setColors(Color.WHITE, Color.BLUE)
        links.bindViewHolder(link, 1)
        fields.setHighlightColor(Color.BLUE)
        fields.bindViewHolder(field, 0)
        relations.setColors(Color.WHITE, Color.BLUE)
        // The holder first bound at position 1 is rebound at 2, the recycled case the comment
        // below describes.
        relations.bindViewHolder(relation, 2)
        assertEquals(Color.BLUE, link.binding.title.currentTextColor)
        assertEquals(Color.BLUE, field.itemView.findViewById<TextView>(R.id.rtm_item_label).currentTextColor)
        assertEquals(Color.BLUE, relation.binding.subtitleText.currentTextColor)
        // the row held Ada, who has no headline; Alan's shows
        assertEquals(View.VISIBLE, relation.binding.titleText.visibility)
        assertEquals("Researcher", relation.binding.titleText.text.toString())
    }

    @Test
    fun statusRulesIgnoreCaseAndLocationRulesDoNot() {
        // Status rules ignore case, so "Confirmed" counts as accepted. The location type must
        // match exactly: "Booth" is not on-site, while "public_fallback" is.
        val item = ScheduleItem(status = "Confirmed", locationType = "Booth", type = "meeting")
        assertTrue(MeetingPredicates.isAccepted(item))
        assertFalse(MeetingPredicates.isPending(item))
        assertFalse(MeetingPredicates.isOnsiteLocation(item))
        assertTrue(MeetingPredicates.isOnsiteLocation(item.copy(locationType = "public_fallback")))
        assertTrue(MeetingPredicates.isNetworkingMeeting(item))
        // A declined status or a workshop type is each enough to rule out a networking meeting.
        assertFalse(MeetingPredicates.isNetworkingMeeting(item.copy(status = "DECLINED")))
        assertFalse(MeetingPredicates.isNetworkingMeeting(item.copy(type = "workshop")))
    }

    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

    private fun entryPoint() = EntryPointAccessors.fromApplication(App.Companion.getInstance(), MeetingsEntryPoint::class.java)

    /**
     * Depth-first list of the view and all descendants, hidden ones included; callers filter by
     * isShown.
     */
    private fun views(view: View = activity.window.decorView): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View = activity.window.decorView) =
        views(view).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }

    /**
     * Exact text match on the first shown TextView. It throws if none exists, which waitUntil
     * treats as not yet.
     */
    private fun find(text: String) = views().filter { it.isShown }.filterIsInstance<TextView>().first { it.text.toString() == text }

    /** Taps the row (or tab) that shows the text. */
    private fun tap(text: String) {
        // The text must be shown first; find alone would throw while the screen is still loading.
        waitUntil { text in texts() }
        var view: View = find(text)
        // Climbs to the first ancestor with a listener or a clickable flag. If none exists, the
        // cast of the root's parent fails.
        while (!view.hasOnClickListeners() && !view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * Binds the row layout onto the title's parent, so the title must be a direct child of the row
     * root.
     */
    private fun row(title: String) = ItemHeaderBinding.bind(find(title).parent as View)

    /** Picks the action from the schedule row's menu. */
    private fun act(title: String, action: Int) {
        row(title).actionText.performClick()
        // Robolectric keeps the most recently shown popup, which is the one the tap just opened.
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.single { it.title == activity.getString(action) }
        // The menu's listener is called directly with the matching item instead of clicking a
        // rendered menu.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
    }

    private fun waitUntil(check: () -> Boolean) {
        // The check runs under runCatching, so an exception counts as false. A timeout fails with
        // the list of shown texts.
        val end = System.currentTimeMillis() + 10_000
        while (!runCatching(check).getOrDefault(false)) {
            check(System.currentTimeMillis() < end) { "timed out; shown: " + texts() }
            // idleFor advances the main looper's clock by 20 ms, so delayed posts run as well; the
            // real sleep gives background threads time to reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }
}
