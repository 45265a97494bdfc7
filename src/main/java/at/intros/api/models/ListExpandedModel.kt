package at.intros.api.models

/** One row of a native list (attendees, exhibitors, products): an entry, a section header or the ad slot. */
sealed class ListExpandedModel {
    /**
     * An entry of the list. [kind] says what a tap opens: "user" a profile, "thing" a thing's profile,
     * "session" a session, "link" the [url]. [fields] are the list's columns, [groups] the group values by group id.
     */
    data class ListExpandedUser(
        val id: Long,
        val name: String?,
        val kind: String,
        val subtitle: String?,
        val pictureUrl: String?,
        val url: String?,
        val isFeaturedThing: Boolean,
        val fields: Map<String, String>,
        val groups: Map<Long, String>,
    ) : ListExpandedModel() {
        fun getFieldValue(key: String): String? = fields[key]
        fun getGroupValue(id: Long): String? = groups[id]
    }

    data class ListExpandedHeader(val section: String) : ListExpandedModel()

    /** The banner ad slot of the list. */
    object ListExpandedAdd : ListExpandedModel()
}
