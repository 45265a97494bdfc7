package tracking

/** The user that tracking events are reported for. */
object Tracker {
    @Volatile
    private var user: String? = null

    fun setUserId(userId: String) {
        user = userId
    }

    fun userId(): String? = user
}
