package app.program

import android.graphics.Color
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
 * from each row's calendar icon, with the agenda's banner after the last session.
 */
class EventProgramFragment : Fragment() {
    private val entryPoint by lazy {
        EntryPointAccessors.fromApplication(requireContext().applicationContext, ProgramEntryPoint::class.java)
    }
    private var adapter: EventProgramAdapter2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val useCase = entryPoint.eventProgramUseCase()
        val ads = entryPoint.adsContainerRepository()
        val config = entryPoint.configRepository()
        viewLifecycleOwner.lifecycleScope.launch {
            val userId = useCase.currentUserId()
            ads.fetchAds()
            val sessions = useCase.getSessions()
            val programAdapter = EventProgramAdapter2(
                { item: EventProgramItem -> main()?.openSessionDetails(item.id) },
                { item: EventProgramItem -> item.isContributor(userId) },
                { attending: Boolean, item: EventProgramItem, position: Int -> book(attending, item, position) },
                { location: AdLocation -> ads.getBannerAd(location) },
                { ad: BannerAdInfo -> ads.saveBannerAd(ad.id, ad.contentType.orEmpty(), ad.name.orEmpty()) },
                { id: String -> main()?.openThingProfile(id.toLong()) },
                { id: String -> main()?.openSessionDetails(id) },
                { url: String?, title: String? -> main()?.openWebPage(url, title) },
                ads.isAdEnabled(AdLocation.EVENT_AGENDA),
                config.translation,
                TimeDateHelper(),
                DateFormat.is24HourFormat(requireContext()),
            )
            val appColor = ColorParser.parse(config.config?.styleSettings?.get("color"))
            programAdapter.setColors(appColor, Color.WHITE, Color.WHITE, Color.DKGRAY)
            programAdapter.setItems(sessions)
            adapter = programAdapter
            (view as RecyclerView).adapter = programAdapter
        }
    }

    /** Books or leaves the session; the row is redrawn with the backend's answer, or as it was when refused. */
    private fun book(attending: Boolean, item: EventProgramItem, position: Int) {
        val useCase = entryPoint.eventProgramUseCase()
        viewLifecycleOwner.lifecycleScope.launch {
            val updated = if (attending) useCase.leave(item.id) else useCase.attend(item.id)
            adapter?.updateItem(updated ?: item, position)
        }
    }

    private fun main() = activity as? MainFragmentActivity
}
