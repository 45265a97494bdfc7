package at.intros.api.models

/** A sort of a native list: the field [key] it sorts by, its shown [name] and its direction ("asc" or "desc"). */
class SortOption(val key: String?, val name: String?, val direction: String? = "asc") {
    /** The group ids of a group sort, in the order their values decide the section. */
    var groupSortIds: List<Long>? = null

    companion object {
        @JvmField
        val nameSortOption = SortOption("name", "Name")

        @JvmField
        val groupSortOption = SortOption("group", "Group")
    }
}
