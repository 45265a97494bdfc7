package entity

/** A block of the event's home feed: how it looks and acts (content) and the items it lists. */
data class BlockEntity(
    val content: BlockContent,
    val items: List<BlockItemEntity> = emptyList()
)

/** What a feed block shows and which action a tap on it starts. Colours are "#RRGGBB" strings. */
data class BlockContent(
    val id: Long,
    val type: String? = null,
    val style: String? = null,
    val layout: String? = null,
    val title: String? = null,
    val actionType: String? = null,
    val actionUrl: String? = null,
    val actionTarget: String? = null,
    val viewAllUrl: String? = null,
    val referenceId: String? = null,
    val iconUrl: String? = null,
    val imageUrl: String? = null,
    val gridSize: Int? = null,
    val iconColor: String? = null,
    val backgroundColor: String? = null,
    val textColor: String? = null,
    val secondaryColor: String? = null,
    val titleColor: String? = null,
    val linkColor: String? = null,
    val highlightColor: String? = null,
    val barColor: String? = null
)
