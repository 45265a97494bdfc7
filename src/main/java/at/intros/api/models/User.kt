package at.intros.api.models

import org.json.JSONObject
import java.io.Serializable

/** A person as the backend lists it in a session role or as the current user. */
data class User(
    val id: Long = 0,
    val name: String? = null,
    val companyName: String? = null,
    val pictureUrl: String? = null,
) : Serializable {
    fun id() = id

    companion object {
        @JvmStatic
        fun fromJson(o: JSONObject) = User(o.optLong("id"), o.str("name"), o.str("companyName"), o.str("pictureUrl"))
    }
}
