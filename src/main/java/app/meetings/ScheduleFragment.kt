/*
 * Shows the user's schedule and carries out each row action through MeetingRepository. Most
 * actions go through change, which runs the action in a coroutine on the view lifecycle. It then
 * reads the current user id and the whole schedule again and gives them to the adapter. The first
 * load is an empty change. Rescheduling first asks for a time with a picker and then runs the move
 * as such a change.
 */
package app.meetings

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.RecyclerContainerBinding
import app.usecase.TimeDateHelper
import app.util.DisplayUtils
import at.intros.api.models.ScheduleItem
import com.zenredor.ui.main.MainFragmentActivity
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * My schedule: booked sessions, meetings and recommendations under "Happening now" and "Upcoming". Each
 * action on a row is carried out by the backend, then the schedule is read again.
 */
class ScheduleFragment : BaseFragment() {
    private lateinit var adapter: ScheduleAdapter
    private var userId: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerContainerBinding.inflate(inflater, container, false)
        val repository = meetings().meetingRepository()
        // Every row counts as seen. The current-user test compares against userId, which stays
        // null until the first load finishes. Skipping a recommendation is launched on its own and
        // does not read the schedule again.
        adapter = ScheduleAdapter(
            meetings().configRepository().translation, TimeDateHelper(),
            { openItem(it as ScheduleItem) },
            { true },
            { it == userId },
            { change { repository.accept(it as ScheduleItem) } },
            { change { repository.decline(it as ScheduleItem) } },
            { reschedule(it as ScheduleItem) },
            { change { repository.addRecommendation(it as ScheduleItem) } },
            { lifecycleScope.launch { repository.skipRecommendation(it as ScheduleItem) } },
            { item, _ -> change { repository.rate(item as ScheduleItem, "good") } },
            { item, _ -> change { repository.rate(item as ScheduleItem, "bad") } },
            { item, _ -> change { repository.rate(item as ScheduleItem, "no_meeting") } },
            { (it as ScheduleItem).rating != null },
        )
        adapter.setDisplayOptions(0, DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(8), 0, true, true, true, true, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        change {}
    }

    /** Runs the action, then shows the schedule as the backend now has it. */
    private fun change(action: suspend () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            action()
            val repository = meetings().meetingRepository()
            // The id is read again on every change, before the schedule, so rows bound afterwards
            // compare against it. If the action or any request throws, the later steps are skipped
            // and the old list stays.
            userId = repository.currentUserId()
            adapter.setMeetings(repository.schedule())
        }
    }

    private fun openItem(item: ScheduleItem) {
        val activity = activity as MainFragmentActivity
        // Sessions and workshops open by their id as given. Any other entry opens as a meeting,
        // with its id converted to a Long.
        if (item.isSession || item.isWorkshop) activity.openSessionDetails(item.id) else activity.openMeeting(item.id.toLong())
    }

    /** Asks for the new start time on the meeting's day. */
    private fun reschedule(item: ScheduleItem) {
        // The start is in epoch seconds, so it is multiplied by 1000 for Calendar and divided back
        // before sending. Only the hour and minute change. The day and the seconds within the
        // minute stay.
        val start = Calendar.getInstance().apply { timeInMillis = item.dateStart * 1000 }
        // The picker opens at the meeting's current start and uses the 24-hour format.
        TimePickerDialog(requireContext(), { _, hour, minute ->
            start.set(Calendar.HOUR_OF_DAY, hour)
            start.set(Calendar.MINUTE, minute)
            change { meetings().meetingRepository().reschedule(item, start.timeInMillis / 1000) }
        }, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), true).show()
    }
}
