package block

/** What a tap on a feed block or item opens; type is the value that the feed data carries. */
enum class ActionType(val type: String) {
    OPEN_URL("open_url"),
    OPEN_LIST("open_list"),
    OPEN_SESSION("open_session"),
    OPEN_THING("open_thing"),
    OPEN_PROGRAM("open_program"),
    OPEN_MEETINGS("open_meetings"),
    OPEN_SCHEDULE("open_schedule"),
    OPEN_SEARCH("open_search"),
    SHOW_TICKET_WALLET("show_ticket_wallet");

    companion object {
        /** Null for an action type that the app does not know. */
        fun from(type: Any?): ActionType? = entries.firstOrNull { it.type == type }
    }
}
