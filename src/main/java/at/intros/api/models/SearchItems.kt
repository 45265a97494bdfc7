/*
 * Builds the global search results from backend JSON: people as UserSearchItem and sessions as
 * SessionSearchItem. Each session carries its roles, and each role holds people parsed with
 * UserSearchItem.fromJson. The private text helper gives null for absent or JSON-null keys.
 */
package at.intros.api.models

import org.json.JSONObject

/** A person found by the global search. */
data class UserSearchItem(
    val id: Long,
    val name: String?,
    val headlineOrJobTitle: String?,
    val defaultMeetingLocation: String?,
    val pictureUrl: String?,
    val location: String?,
    val companyName: String?,
) {
    companion object {
        /**
         * Arguments are positional in constructor order, so the "subtitle" key fills
         * headlineOrJobTitle. A missing id becomes 0.
         */
        fun fromJson(o: JSONObject) = UserSearchItem(
            o.optLong("id"), o.text("name"), o.text("subtitle"), o.text("defaultMeetingLocation"),
            o.text("pictureUrl"), o.text("location"), o.text("companyName")
        )
    }
}

/** A role of a found session: its people, and whether it is the sponsor's. */
data class SessionSearchRole(val isSponsor: Boolean, val things: List<UserSearchItem>)

/** A session found by the global search; dateStart and dateEnd are epoch seconds. */
data class SessionSearchItem(
    val id: String,
    val name: String?,
    val sessionLocation: String?,
    val sessionTrackName: String?,
    val sessionTrackColor: String?,
    val roles: List<SessionSearchRole>?,
    val sessionSpecialSponsor: SessionSpecialSponsor?,
    val dateStart: Long,
    val dateEnd: Long,
) {
    companion object {
        /**
         * Only "id" is required. Missing "roles" leaves roles null, not empty, and absent dates
         * become 0.
         */
        fun fromJson(o: JSONObject) = SessionSearchItem(
            o.getString("id"), o.text("name"), o.text("sessionLocation"), o.text("sessionTrackName"),
            o.text("sessionTrackColor"),
            o.optJSONArray("roles")?.let { roles ->
                List(roles.length()) { i ->
                    val role = roles.getJSONObject(i)
                    // Null when the role has no "things", which gives an empty people list below.
                    val things = role.optJSONArray("things")
                    // The !! runs only when the list size is above 0, which needs things to be
                    // non-null.
                    SessionSearchRole(role.optBoolean("isSponsor"),
                        List(things?.length() ?: 0) { UserSearchItem.fromJson(things!!.getJSONObject(it)) })
                }
            },
            o.optJSONObject("sessionSpecialSponsor")?.let { SessionSpecialSponsor.fromJson(it) },
            o.optLong("dateStart"), o.optLong("dateEnd")
        )
    }
}

/**
 * The has check avoids an exception on missing keys. Non-string values come back coerced to their
 * string form.
 */
private fun JSONObject.text(key: String): String? = if (has(key) && !isNull(key)) getString(key) else null
