/*
 * Shows one meeting's attendees in a vertical list. onCreateView builds the attendee adapter: a
 * tap on an attendee opens their profile by id, and text keys are looked up in the event's
 * translations. onViewCreated then loads the meeting named by the "id" argument in a coroutine
 * tied to the view lifecycle and hands its attendees to the adapter. newInstance is what sets that
 * argument.
 */
package app.meetings

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.RecyclerContainerBinding
import at.intros.api.models.Attendee
import com.zenredor.ui.main.MainFragmentActivity
import kotlinx.coroutines.launch

/** A meeting's attendees, each with their answer to the request. */
class MeetingDetailFragment : BaseFragment() {
    private lateinit var adapter: AttendeeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerContainerBinding.inflate(inflater, container, false)
        val translation = meetings().configRepository().translation
        adapter = AttendeeAdapter({ (activity as MainFragmentActivity).openUserProfile((it as Attendee).thingId.toLong()) }, { key -> translation.forKey(key as String) })
        adapter.setColors(Color.WHITE, Color.DKGRAY)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // requireArguments throws when the fragment has no arguments. A failed request throws
            // out of the coroutine before the adapter gets any attendees.
            adapter.setAttendees(meetings().meetingRepository().meeting(requireArguments().getLong(ARG_ID)).attendees)
        }
    }

    companion object {
        private const val ARG_ID = "id"

        fun newInstance(id: Long) = MeetingDetailFragment().apply { arguments = bundleOf(ARG_ID to id) }
    }
}
