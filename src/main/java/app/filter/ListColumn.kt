package app.filter

/** A filter column of a native list: the field [key], its shown [name] and its values (all offered, or the chosen). */
data class ListColumn(val key: String, val name: String?, val values: List<String>)
