package model

/**
 * An extension tile of the event: its title, its type ("ticket_wallet" for the ticket wallet), a
 * picture URL or the name of a bundled icon, and the page it opens, if any.
 */
data class Extension(
    val title: String?,
    val type: String?,
    val imageUrl: String?,
    val iconName: String?,
    val url: String?
)
