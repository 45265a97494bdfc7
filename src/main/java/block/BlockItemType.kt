package block

import entity.BlockItemEntity

/** The kind of a feed item, read from its type. */
enum class BlockItemType(val type: String) {
    THING("thing"),
    SESSION("session"),
    MEETING("meeting"),
    LINK("link");

    companion object {
        fun fromItem(item: BlockItemEntity): BlockItemType? =
            entries.firstOrNull { it.type.equals(item.type, ignoreCase = true) }
    }
}
