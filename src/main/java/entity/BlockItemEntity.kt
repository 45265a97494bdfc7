package entity

/**
 * One entry of a feed block: a thing, a session, a meeting, a link or a banner. Times are in
 * seconds.
 */
data class BlockItemEntity(
    val id: Long,
    val type: String? = null,
    val title: String? = null,
    val name: String? = null,
    val subtitle: String? = null,
    val style: String? = null,
    val imageUrl: String? = null,
    val actionType: String? = null,
    val actionUrl: String? = null,
    val actionTarget: String? = null,
    val url: String? = null,
    val targetId: String? = null,
    val referenceId: String? = null,
    val color: String? = null,
    val status: String? = null,
    val dateStart: Long = 0,
    val dateEnd: Long = 0,
    val isSender: Boolean? = null,
    val recipientName: String? = null,
    val senderName: String? = null,
    val participantCount: Int = 0,
    val location: String? = null,
    val venue: String? = null,
    val meetingColor: String? = null
)
