package com.zenredor.ui.main

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.zenredor.ui.main.other.webvew.WebViewFragment
import app.binding.FrameContainerBinding
import app.documents.TicketsFragment
import app.ui.session.SessionScanFragment
import app.feed.FeedFragment
import app.feed.FeedRepository
import app.program.EventProgramFragment
import app.ui.sessiondetail.SessionDetailFragment
import com.zenredor.App
import app.meetings.MeetingDetailFragment
import app.meetings.MeetingListFragment
import app.meetings.ScheduleFragment
import app.thingdetail.ThingProfileFragment
import app.nativelist.ListFilterFragment
import app.nativelist.ListFragment
import app.nativelist.ListSortFragment
import at.intros.api.models.SortOption
import androidx.activity.viewModels
import app.ads.viewmodel.AdsViewModel
import com.zenredor.ui.main.search.GlobalSearchFragment
import javax.inject.Inject

/**
 * The main screen of an event. It shows the home feed first; the fragments it hosts call its
 * navigation methods to open the other screens on top of it, each on the back stack.
 */
class MainFragmentActivity : MainActivityBase() {

    @Inject
    lateinit var feedRepository: FeedRepository

    private lateinit var binding: FrameContainerBinding

    private val adsViewModel: AdsViewModel by viewModels()

    override fun createContentView(): View {
        binding = FrameContainerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupViews() {
        // The event's banners, which the lists show.
        adsViewModel.loadAds()
        // The screen that comes to the front again after back is refreshed.
        supportFragmentManager.addOnBackStackChangedListener {
            supportFragmentManager.findFragmentById(binding.frameContainer.id)?.let { FragmentInjector.inject(it) }
        }
        if (supportFragmentManager.findFragmentById(binding.frameContainer.id) == null) {
            supportFragmentManager.beginTransaction().add(binding.frameContainer.id, FeedFragment()).commitNow()
        }
    }

    /** Puts the screen over the current one; back returns to the current one. */
    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(binding.frameContainer.id, fragment)
            .addToBackStack(null)
            .commit()
    }

    /** Leaves the shown screen, and the activity when it shows the home feed. */
    fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    fun openWebPage(url: String?, title: String?) {
        if (url.isNullOrBlank()) return
        show(WebViewFragment.Companion.newInstance(url, title))
    }

    fun openLocation(url: String?, name: String?) = openWebPage(url, name)

    fun openSessionDetails(sessionId: String) = show(SessionDetailFragment.newInstance(sessionId))

    /** Asks before a session is added to or removed from the user's schedule. */
    fun showScheduleConfirmation(
        isMandatory: Boolean,
        isAttending: Boolean,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        val translation = App.Companion.getInstance().getConfig().translation
        AlertDialog.Builder(this)
            .setTitle(if (isMandatory) translation.mandatoryPopupTitle else null)
            .setMessage(if (isAttending) translation.sessionScreenRemoveFromSchedule else translation.sessionScreenAddToSchedule)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(translation.utilCancel) { _, _ -> onCancel() }
            .setOnDismissListener { onDismiss() }
            .show()
    }

    /** A person's profile is a thing's profile: the backend serves people under their ids as things. */
    fun openUserProfile(userId: Long) = openThingProfile(userId)

    fun openThingProfile(thingId: Long) = show(ThingProfileFragment.newInstance(thingId))

    fun openMeetings() = show(MeetingListFragment())

    /** A meeting with its attendees. */
    fun openMeeting(meetingId: Long) = show(MeetingDetailFragment.newInstance(meetingId))

    fun openSchedule() = show(ScheduleFragment())

    fun openSponsor(sponsorId: Long) = openThingProfile(sponsorId)

    /** The native list at url; layout ("attendee_list", "exhibitor_list", "product_list") sets its rows. */
    fun openList(url: String?, name: String?, listId: Long, layout: String? = null) =
        show(ListFragment.newInstance(url, layout, name, listId))

    /** The global search across people and sessions. */
    fun openSearch() = show(GlobalSearchFragment())

    /** The sorts of the open list; the chosen one comes back to the list as a fragment result. */
    fun openListResults(listId: Long, sortOption: SortOption) = showOver(ListSortFragment())

    /** The filters of the open list; the chosen ones come back to the list as a fragment result. */
    fun openFilter(isGroupSortUrl: Boolean) = showOver(ListFilterFragment())

    /** Puts the screen on top of the current one, which stays started under it; back removes it. */
    private fun showOver(fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(binding.frameContainer.id, fragment).addToBackStack(null).commit()
    }

    fun openProgram(track: String? = null) = show(EventProgramFragment.newInstance(track))

    fun openTickets() = show(TicketsFragment())

    fun openSessionScans() = show(SessionScanFragment())
}
