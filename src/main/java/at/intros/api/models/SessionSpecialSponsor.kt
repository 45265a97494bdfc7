package at.intros.api.models

import org.json.JSONObject
import java.io.Serializable

/** The sponsor shown on a session; id is the sponsor's thing id. */
data class SessionSpecialSponsor(
    val id: Int = 0,
    val name: String? = null,
    val pictureUrl: String? = null,
) : Serializable {
    companion object {
        fun fromJson(o: JSONObject) = SessionSpecialSponsor(o.optInt("id"), o.str("name"), o.str("pictureUrl"))
    }
}
