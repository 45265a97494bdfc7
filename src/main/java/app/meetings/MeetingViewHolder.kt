/*
 * Two row kinds for the schedule list share one sealed base. The item holder gets its padding,
 * texts, visibility rules and callbacks through its constructor. bind then fills the row for each
 * entry: the divider, a title faded when seen, a subtitle of time, place and status, an onsite
 * icon, and an action text that opens a popup menu built by actions. A row tap reads the entry
 * from the root view's tag under R.id.daybreak_agenda_item and does nothing when no ScheduleItem
 * is stored there. The header holder sets its fixed text once and hides its icon, subtitle and
 * button.
 */
package app.meetings

import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderItemBinding
import app.binding.ItemHeaderBinding
import app.usecase.TimeDateHelper
import at.intros.api.models.ScheduleItem
import com.zenredor.R
import com.zenredor.data.model.Translation

/** The rows of ScheduleAdapter: a schedule entry with its actions, or a "Happening now" / "Upcoming" header. */
sealed class MeetingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * A meeting, session or recommendation: title, time and place with the meeting's status. Its actions
     * (accept, decline, reschedule; add or skip a recommendation; rate a past meeting) open from the
     * action text as a menu.
     */
    class MeetingItemViewHolder(
        val binding: ItemHeaderBinding,
        topInset: Int,
        horizontalPadding: Int,
        verticalPadding: Int,
        bottomInset: Int,
        private val translation: Translation?,
        private val timeDateUseCase: TimeDateHelper,
        private val onMeetingClicked: (ScheduleItem) -> Unit,
        private val isSeen: (ScheduleItem) -> Boolean,
        private val isCurrentUser: (Long?) -> Boolean,
        private val showAcceptButton: Boolean,
        private val showDeclineButton: Boolean,
        private val showRescheduleButton: Boolean,
        private val showRecommendations: Boolean,
        private val onAcceptMeetingClicked: (ScheduleItem) -> Unit,
        private val onDeclineMeetingClicked: (ScheduleItem) -> Unit,
        private val onRescheduleMeetingClicked: (ScheduleItem) -> Unit,
        private val onRecommendedAddClicked: (ScheduleItem) -> Unit,
        private val onRecommendedSkip: (ScheduleItem) -> Unit,
        private val onRatingGoodClicked: (ScheduleItem, Int) -> Unit,
        private val onRatingBadClicked: (ScheduleItem, Int) -> Unit,
        private val onRatingNoMeetingClicked: (ScheduleItem, Int) -> Unit,
        private val isGroupedWithPrevious: (ScheduleItem, Int) -> Boolean,
        private val hasFeedback: (ScheduleItem) -> Boolean,
    ) : MeetingViewHolder(binding.root) {

        init {
            // The insets add to the vertical padding. ScheduleFragment's values 0, 16 dp, 8 dp and
            // 0 give 16 dp at the sides and 8 dp above and below.
            binding.root.setPadding(horizontalPadding, topInset + verticalPadding, horizontalPadding, bottomInset + verticalPadding)
            binding.root.setOnClickListener { view ->
                (view.getTag(R.id.daybreak_agenda_item) as? ScheduleItem)?.let(onMeetingClicked)
            }
        }

        fun bind(item: ScheduleItem, position: Int, showDates: Boolean) {
            val grouped = isGroupedWithPrevious(item, position)
            // A row grouped with the one before it hides the divider that would separate them.
            binding.divider.visibility = if (grouped) View.GONE else View.VISIBLE
            binding.titleText.text = item.title
            binding.titleText.alpha = if (isSeen(item)) 0.7f else 1f
            // listOfNotNull drops a missing label, location or status, so no stray separator
            // appears. For example, "10:00", null and "Accepted" give "10:00 · Accepted".
            binding.subtitleText.text = listOfNotNull(timeDateUseCase.getScheduleLabel(item, showDates), item.location, statusText(item))
                .joinToString(" · ")
            binding.imageView.visibility = if (MeetingPredicates.isOnsiteLocation(item)) View.VISIBLE else View.GONE
            // The action list is built once per bind and captured by the click listener, so the
            // menu offers the actions as of the last bind.
            val actions = actions(item, position)
            binding.actionText.visibility = if (actions.isEmpty()) View.GONE else View.VISIBLE
            binding.actionText.setText(R.string.meeting_actions)
            binding.actionText.setOnClickListener { view ->
                val menu = PopupMenu(view.context, view)
                actions.forEach { (label, _) -> menu.menu.add(label) }
                menu.setOnMenuItemClickListener { menuItem ->
                    actions.first { view.context.getString(it.first) == menuItem.title.toString() }.second()
                    true
                }
                menu.show()
            }
        }

        /**
         * Sessions and workshops show no status. The checks run in order, so an accepted item is
         * never shown as declined or pending. A null translation gives no status text, and any
         * other status shows its raw value.
         */
        private fun statusText(item: ScheduleItem): String? = when {
            item.isSession || item.isWorkshop -> null
            MeetingPredicates.isAccepted(item) -> translation?.accepted
            MeetingPredicates.isDeclined(item) -> translation?.meetingsDeclined
            MeetingPredicates.isPending(item) -> translation?.meetingsPending
            else -> item.status
        }

        /** The actions that the item offers, each as a label and what it does. */
        private fun actions(item: ScheduleItem, position: Int): List<Pair<Int, () -> Unit>> = buildList {
            // Recommendations offer only add and skip, and nothing when showRecommendations is
            // false. None of the later rules apply to them.
            if (item.isRecommended) {
                if (showRecommendations) {
                    add(R.string.recommendation_add to { onRecommendedAddClicked(item) })
                    add(R.string.recommendation_skip to { onRecommendedSkip(item) })
                }
                return@buildList
            }
            // Apart from recommendations, only networking meetings get actions. Sessions, for
            // example, get none.
            if (!MeetingPredicates.isNetworkingMeeting(item)) return@buildList
            // Past meetings can only be rated, and only until feedback exists. They are never
            // answered or moved.
            if (item.isInPast) {
                if (!hasFeedback(item)) {
                    add(R.string.meeting_rating_good to { onRatingGoodClicked(item, position) })
                    add(R.string.meeting_rating_bad to { onRatingBadClicked(item, position) })
                    add(R.string.meeting_rating_no_meeting to { onRatingNoMeetingClicked(item, position) })
                }
                return@buildList
            }
            // Only the invited side answers a request; either side may move the meeting.
            if (MeetingPredicates.isPending(item) && !isCurrentUser(item.requestorId)) {
                // With every flag on, a pending request from someone else gives accept, decline
                // and reschedule. The user's own pending request gives only reschedule.
                if (showAcceptButton) add(R.string.meeting_accept to { onAcceptMeetingClicked(item) })
                if (showDeclineButton) add(R.string.meeting_decline to { onDeclineMeetingClicked(item) })
            }
            if (showRescheduleButton) add(R.string.meeting_reschedule to { onRescheduleMeetingClicked(item) })
        }
    }

    /** A section header with a fixed text. */
    class MeetingHeaderViewHolder(binding: HeaderItemBinding, topInset: Int, horizontalPadding: Int, text: String) :
        MeetingViewHolder(binding.root) {
        init {
            // Headers are padded only at the top and the sides.
            binding.root.setPadding(horizontalPadding, topInset, horizontalPadding, 0)
            binding.title.text = text
            binding.icon.visibility = View.GONE
            binding.subtitle.visibility = View.GONE
            binding.actionButton.visibility = View.GONE
        }
    }
}
