package at.intros.api.models

import org.json.JSONObject
import java.io.Serializable

/** A named role of a session (speaker, moderator, sponsor...) and the people in it. */
data class SessionRole(
    val name: String? = null,
    val isSponsor: Boolean = false,
    val things: List<User> = emptyList(),
) : Serializable {
    companion object {
        fun fromJson(o: JSONObject) = SessionRole(
            o.str("name"),
            o.optBoolean("isSponsor"),
            o.optJSONArray("things")?.objects()?.map(User::fromJson).orEmpty(),
        )
    }
}
