/*
 * The info tab of a profile, shown inside ThingProfileFragment. It awaits the thing that the
 * parent already loads instead of fetching it again. Once that Deferred completes, three adapters
 * for fields, relations and sessions are joined in a ConcatAdapter and scroll as one list in that
 * order. Links, people and sessions open through the host activity, so this fragment needs
 * MainFragmentActivity as its host and ThingProfileFragment as its parent.
 */
package app.thingdetail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.RecyclerContainerBinding
import app.list.adapters.RelationListAdapter
import app.list.adapters.RtmFieldListAdapter
import app.list.adapters.SessionListAdapter
import app.meetings.meetings
import app.util.ColorParser
import at.intros.api.models.SessionSearchItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import at.intros.api.models.Rtm
import com.zenredor.ui.main.MainFragmentActivity
import config.ThemeColors
import kotlinx.coroutines.launch

/** The first tab of a thing's profile: its info fields, its relations grouped by relationship, and its sessions. */
class ThingDetailFragment : BaseFragment() {
    /**
     * Set in onCreateView before onViewCreated uses it.
     */
    private lateinit var binding: RecyclerContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerContainerBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // getLong returns 0 when the argument is absent or stored as null, which newInstance
            // allows.
            val id = requireArguments().getLong(ARG_ID)
            // The tab stays empty until the parent's single load finishes; if that load failed,
            // await throws its exception here.
            val thing = (requireParentFragment() as ThingProfileFragment).thing.await()
            val activity = activity as MainFragmentActivity
            val fields = RtmFieldListAdapter(id, thing.fields) { rtm, _ -> (rtm as Rtm).let { activity.openWebPage(it.value, it.label) } }.apply { setHighlightColor(Color.rgb(0x15, 0x65, 0xC0)) }
            val relations = RelationListAdapter(thing.relationships) { activity.openUserProfile(it.id) }.apply { setColors(Color.WHITE, Color.DKGRAY) }
            // dateStart and dateEnd are in seconds and are scaled to milliseconds for Date, then
            // formatted in the device time zone; for example 3600 and 7200 give "01:00 - 02:00" in
            // UTC.
            val time = SimpleDateFormat("HH:mm", Locale.ENGLISH)
            val config = meetings().configRepository()
            val colors = ThemeColors(config.config?.styleSettings)
            // The day label uses the short weekday, day of month and short month name in English.
            val sessions = SessionListAdapter(thing.sessions, config.translation.sessionSponsor, { session: Any? -> activity.openSessionDetails((session as SessionSearchItem).id) },
                { time.format(Date(it.dateStart * 1000)) + " - " + time.format(Date(it.dateEnd * 1000)) },
                { SimpleDateFormat("EEE, d MMM", Locale.ENGLISH).format(Date(it.dateStart * 1000)) })
            // Background, divider and primary colours are parsed from the event's style settings.
            sessions.setColors(ColorParser.parse(colors.backgroundColor), ColorParser.parse(colors.dividerColor), ColorParser.parse(colors.primaryColor))
            binding.recyclerView.adapter = ConcatAdapter(fields, relations, sessions)
        }
    }

    companion object {
        private const val ARG_ID = "id"

        @JvmStatic
        fun newInstance(id: Long?): Fragment = ThingDetailFragment().apply { arguments = bundleOf(ARG_ID to id) }
    }
}
