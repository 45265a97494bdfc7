package block

import at.intros.api.models.meeting.MeetingStatus
import entity.BlockItemEntity

/** Reads a feed meeting item's status; null when it has none or an unknown one. */
object MeetingStatusResolver {
    fun resolve(item: BlockItemEntity): MeetingStatus? =
        MeetingStatus.entries.firstOrNull { it.value.equals(item.status, ignoreCase = true) }
}
