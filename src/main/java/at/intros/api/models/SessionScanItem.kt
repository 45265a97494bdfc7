package at.intros.api.models

import org.json.JSONObject

/** A session that the user was scanned into, as the backend sends it (times in epoch seconds). */
class SessionScanItem(json: JSONObject) {
    val id: String = json.getString("id")
    val name: String? = json.optString("name").takeIf { json.has("name") }
    val dateStart: Long = json.optLong("dateStart")
    val dateEnd: Long = json.optLong("dateEnd")
}
