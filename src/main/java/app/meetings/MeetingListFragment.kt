/*
 * Lists the user's meetings and opens one on tap. load reads the current user id, the meetings and
 * the translations in a coroutine on the view lifecycle. It then sets a new MeetingListAdapter, so
 * every reload replaces the adapter instead of updating it. The adapter gets a current-user test,
 * two date formatters and six status texts. onViewCreated loads once, and loads again whenever a
 * result arrives under REQUEST_KEY on the activity's fragment manager while this view exists.
 */
package app.meetings

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.RecyclerContainerBinding
import app.list.adapters.MeetingListAdapter
import at.intros.api.models.meeting.Meeting
import com.zenredor.ui.main.MainFragmentActivity
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** My meetings: time, date, place and status of each; a tap opens the meeting with its attendees. */
class MeetingListFragment : BaseFragment() {
    private lateinit var binding: RecyclerContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerContainerBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        load()
        // The session screen asks for the list again after the user's schedule changed.
        requireActivity().supportFragmentManager.setFragmentResultListener(REQUEST_KEY, viewLifecycleOwner) { _, _ -> load() }
    }

    private fun load() = viewLifecycleOwner.lifecycleScope.launch {
        val repository = meetings().meetingRepository()
        // The user id is read before the list so that the current-user test can compare each id
        // against it. If any of these requests throws, no adapter is set.
        val userId = repository.currentUserId()
        val list = repository.meetings()
        val t = meetings().configRepository().translation
        // The formatters get epoch seconds, which the formatter lambda multiplies by 1000. For
        // example, 3600 with time zone "UTC" and pattern "HH:mm" gives "01:00".
        binding.recyclerView.adapter = MeetingListAdapter(
            list, { (activity as MainFragmentActivity).openMeeting((it as Meeting).id) }, { it == userId },
            formatter("HH:mm"), formatter("EEE, d MMM yyyy"),
            t.meetingsEndedAccepted, t.accepted, t.meetingsEnded, t.meetingsDeclined, t.meetingsPending, t.meetingsEndedDeclined,
            false
        ).apply { setHighlightColor(Color.DKGRAY) }
    }

    /** The adapter's formatters take epoch seconds and a time zone id. */
    private fun formatter(pattern: String) = { seconds: Any?, timezone: Any? ->
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone(timezone as String) }
            .format(Date(seconds as Long * 1000))
    }

    companion object {
        const val REQUEST_KEY = "MEETING_LIST_FRAGMENT_GET_LIST_REQUEST_KEY"
    }
}
