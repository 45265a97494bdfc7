package app.feed

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.RecyclerContainerBinding
import app.ui.session.ExtensionAdapter
import block.ActionType
import block.BlockItemType
import com.zenredor.App
import com.zenredor.ui.main.MainFragmentActivity
import entity.BlockItemEntity
import kotlinx.coroutines.launch
import model.Extension

/**
 * The home screen of MainFragmentActivity: the current event's extension tiles (ExtensionAdapter)
 * above its feed (FeedAdapter). A tap on a tile, a block, a link or an item does its action through
 * the activity's navigation methods.
 */
class FeedFragment : BaseFragment() {

    private val adapter = FeedAdapter(::onBlockClicked, ::onBlockItemClicked, ::formatTime)

    private val extensionAdapter = ExtensionAdapter { extension: Extension -> onExtensionClicked(extension) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerContainerBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = ConcatAdapter(extensionAdapter, adapter)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity as? MainFragmentActivity ?: return
        adapter.setTranslation(App.Companion.getInstance().config.translation)
        extensionAdapter.setColors(Color.WHITE, Color.DKGRAY)
        viewLifecycleOwner.lifecycleScope.launch {
            // Without a connection the feed stays empty.
            runCatching { activity.feedRepository.loadFeed() }.onSuccess {
                extensionAdapter.setExtensions(it.extensions)
                adapter.setData(it.rows)
            }
        }
    }

    /** The ticket wallet tile opens the tickets, the session scan tile the scanned sessions; a tile with a URL opens that page. */
    private fun onExtensionClicked(extension: Extension) {
        val activity = activity as? MainFragmentActivity ?: return
        when (extension.type) {
            "ticket_wallet" -> activity.openTickets()
            "session_scan" -> activity.openSessionScans()
            else -> activity.openWebPage(extension.url, extension.title)
        }
    }

    /**
     * The arguments are FeedAdapter's: actionType, title, style, actionUrl, actionTarget,
     * viewAllUrl (a link's url), id (a link's targetId) and referenceId. The opened thing, session or
     * list is referenceId when set, else id. An action type that the app does not know does nothing.
     */
    private fun onBlockClicked(
        actionType: Any?, title: Any?, style: Any?, actionUrl: Any?, actionTarget: Any?,
        viewAllUrl: Any?, id: Any?, referenceId: Any?
    ) {
        val activity = activity as? MainFragmentActivity ?: return
        val target = (referenceId ?: id)?.toString()
        when (ActionType.from(actionType)) {
            ActionType.OPEN_URL -> activity.openWebPage((actionUrl ?: viewAllUrl) as String?, title as String?)
            ActionType.OPEN_LIST -> target?.toLongOrNull()?.let { activity.openList(actionUrl as String?, title as String?, it, style as String?) }
            ActionType.OPEN_SESSION -> target?.let { activity.openSessionDetails(it) }
            ActionType.OPEN_THING -> target?.toLongOrNull()?.let { activity.openThingProfile(it) }
            ActionType.OPEN_PROGRAM -> activity.openProgram(actionTarget as String?)
            ActionType.OPEN_MEETINGS -> activity.openMeetings()
            ActionType.OPEN_SCHEDULE -> activity.openSchedule()
            ActionType.OPEN_SEARCH -> activity.openSearch()
            ActionType.SHOW_TICKET_WALLET -> activity.openTickets()
            null -> {}
        }
    }

    /** An item with an action does it; other items open the thing or session they show. */
    private fun onBlockItemClicked(item: BlockItemEntity) {
        if (item.actionType != null) {
            onBlockClicked(item.actionType, item.title, item.style, item.actionUrl, item.actionTarget, item.url, item.targetId, item.referenceId)
            return
        }
        val activity = activity as? MainFragmentActivity ?: return
        when (BlockItemType.fromItem(item)) {
            BlockItemType.THING -> activity.openThingProfile(item.id)
            BlockItemType.SESSION -> activity.openSessionDetails(item.id.toString())
            BlockItemType.MEETING -> activity.openMeeting(item.id)
            else -> {}
        }
    }

    private fun formatTime(item: BlockItemEntity): CharSequence =
        DateUtils.formatDateRange(context, item.dateStart * 1000, item.dateEnd * 1000, DateUtils.FORMAT_SHOW_TIME)
}
