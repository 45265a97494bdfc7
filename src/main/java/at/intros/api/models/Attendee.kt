/*
 * Models a meeting invitee and builds it from a backend JSON object.
 */
package at.intros.api.models

import org.json.JSONObject
import java.io.Serializable

/** A person invited to a meeting, with their answer ("accepted", "declined", "pending"). */
data class Attendee(
    val thingId: String,
    val name: String? = null,
    val headline: String? = null,
    val pictureUrl: String? = null,
    val status: String? = null,
) : Serializable {
    companion object {
        /**
         * thingId is required, so getString throws JSONException when it is absent; str maps a
         * missing or JSON-null key to null.
         */
        @JvmStatic
        fun fromJson(o: JSONObject) = Attendee(
            thingId = o.getString("thingId"),
            name = o.str("name"),
            headline = o.str("headline"),
            pictureUrl = o.str("pictureUrl"),
            status = o.str("status"),
        )
    }
}
