/*
 * Shows the sessions the user was scanned into in a RecyclerView made in code, fed by
 * SessionScanViewModel's LiveData. Each value that arrives replaces the adapter's list. The
 * adapter gets two formatters, one for an item's time range and one for its date range, and a tap
 * handler that opens the session when the host is a MainFragmentActivity.
 */
package app.ui.session

import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.intros.api.models.SessionScanItem
import com.zenredor.ui.main.MainFragmentActivity

/** The sessions the user was scanned into, with time and date; a tap opens the session. */
class SessionScanFragment : BaseInjectFragment() {
    private val viewModel: SessionScanViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = SessionScanAdapter(
            Color.WHITE, Color.rgb(0x15, 0x65, 0xC0),
            { item: Any? -> format(item as SessionScanItem, DateUtils.FORMAT_SHOW_TIME) },
            { item: Any? -> format(item as SessionScanItem, DateUtils.FORMAT_SHOW_DATE) },
            { item: Any? -> (activity as? MainFragmentActivity)?.openSessionDetails((item as SessionScanItem).id) }
        )
        (view as RecyclerView).adapter = adapter
        // Observed with the view's lifecycle, so updates stop with the view; the ViewModel
        // outlives a recreated view, so the sessions are not loaded again.
        viewModel.sessions.observe(viewLifecycleOwner, FunctionObserver { sessions: Any? -> adapter.setSessions(sessions as List<*>) })
    }

    /**
     * dateStart and dateEnd are in seconds and are scaled to milliseconds. With FORMAT_SHOW_TIME
     * the result is the start-to-end time span, and with FORMAT_SHOW_DATE the date span.
     */
    private fun format(item: SessionScanItem, flags: Int): CharSequence =
        DateUtils.formatDateRange(context, item.dateStart * 1000, item.dateEnd * 1000, flags)
}
