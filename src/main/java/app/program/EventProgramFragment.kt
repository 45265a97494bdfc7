/*
 * Shows the event programme in a RecyclerView built in code, loading its data in one coroutine
 * tied to the view's lifecycle. The track argument picks the adapter. With a track,
 * EventProgramAdapter gets only that track's sessions. Without one, EventProgramAdapter2 gets all
 * of them, wired to the banner ads and to navigation on the host MainFragmentActivity. Both
 * adapters are used through EventAgendaCallbacks and kept in adapter, so that book can redraw a
 * row once the backend answers. Each navigation lambda does nothing when the host is not a
 * MainFragmentActivity.
 */
package app.program

import android.graphics.Color
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.program.adapter.EventAgendaCallbacks
import app.program.adapter.EventProgramAdapter
import app.program.adapter.EventProgramAdapter2
import app.usecase.TimeDateHelper
import app.util.ColorParser
import at.intros.api.models.AdLocation
import at.intros.api.models.BannerAdInfo
import at.intros.api.models.EventProgramItem
import com.zenredor.ui.main.MainFragmentActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

/**
 * The event programme: the event's sessions under "Happening now" and "Upcoming", booked or left
 * from each row's calendar icon, with the agenda's banner after the last session. Opened for a track,
 * it lists that track's sessions in the simple rows, each with its day.
 */
class EventProgramFragment : Fragment() {
    /**
     * Lazy, because requireContext only works once the fragment is attached.
     */
    private val entryPoint by lazy {
        EntryPointAccessors.fromApplication(requireContext().applicationContext, ProgramEntryPoint::class.java)
    }
    /**
     * Null until the load coroutine finishes; a booking answer that arrives before then redraws
     * nothing.
     */
    private var adapter: EventAgendaCallbacks? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val useCase = entryPoint.eventProgramUseCase()
        val ads = entryPoint.adsContainerRepository()
        val config = entryPoint.configRepository()
        // Tied to the view's lifecycle, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val userId = useCase.currentUserId()
            // Ads are fetched before the adapter is built, since the adapter reads the enabled
            // flag and banners from the same repository.
            ads.fetchAds()
            val sessions = useCase.getSessions()
            val open = { item: EventProgramItem -> main()?.openSessionDetails(item.id) }
            val contributor = { item: EventProgramItem -> item.isContributor(userId) }
            // attending is whether the user currently attends; book uses it to choose between
            // leave and attend.
            val calendar = { attending: Boolean, item: EventProgramItem, position: Int -> book(attending, item, position) }
            val is24Hour = DateFormat.is24HourFormat(requireContext())
            val track = arguments?.getString(ARG_TRACK)
            // The two adapters take their callbacks in different orders: EventProgramAdapter takes
            // calendar before contributor, EventProgramAdapter2 takes contributor before calendar.
            val programAdapter: EventAgendaCallbacks = if (track != null) {
                EventProgramAdapter(open, calendar, contributor, config.translation, TimeDateHelper(), is24Hour)
            } else EventProgramAdapter2(
                open,
                contributor,
                calendar,
                { location: AdLocation -> ads.getBannerAd(location) },
                { ad: BannerAdInfo -> ads.saveBannerAd(ad.id, ad.contentType.orEmpty(), ad.name.orEmpty()) },
                { id: String -> main()?.openThingProfile(id.toLong()) },
                { id: String -> main()?.openSessionDetails(id) },
                { url: String?, title: String? -> main()?.openWebPage(url, title) },
                ads.isAdEnabled(AdLocation.EVENT_AGENDA),
                config.translation,
                TimeDateHelper(),
                is24Hour,
            )
            // The app colour comes from the "color" style setting and goes to the headers; rows
            // get a white background and dark grey text.
            val appColor = ColorParser.parse(config.config?.styleSettings?.get("color"))
            programAdapter.setColors(appColor, Color.WHITE, Color.WHITE, Color.DKGRAY)
            // The track filter compares sessionTrackName exactly; when no session matches, the
            // list is empty.
            programAdapter.setItems(if (track == null) sessions else sessions.filter { it.sessionTrackName == track })
            // Kept before attaching, so book can reach the adapter as soon as rows can be tapped.
            adapter = programAdapter
            (view as RecyclerView).adapter = programAdapter as RecyclerView.Adapter<*>
        }
    }

    /** Books or leaves the session; the row is redrawn with the backend's answer, or as it was when refused. */
    private fun book(attending: Boolean, item: EventProgramItem, position: Int) {
        val useCase = entryPoint.eventProgramUseCase()
        viewLifecycleOwner.lifecycleScope.launch {
            // A null answer redraws the row from the item as it was before the tap.
            val updated = if (attending) useCase.leave(item.id) else useCase.attend(item.id)
            adapter?.updateItem(updated ?: item, position)
        }
    }

    /**
     * Null when the fragment is detached or hosted by another activity; every navigation call is
     * then skipped.
     */
    private fun main() = activity as? MainFragmentActivity

    companion object {
        /**
         * A null track is stored as a null value and getString reads it back as null, which gives
         * the full programme.
         */
        private const val ARG_TRACK = "track"

        /** The programme, or only the sessions of the track when one is given. */
        fun newInstance(track: String?) = EventProgramFragment().apply { arguments = bundleOf(ARG_TRACK to track) }
    }
}
