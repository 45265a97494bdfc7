package at.intros.api.models

import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/**
 * A custom field of a session. The value is a String (free text), an ArrayList<String>
 * (predefined values) or an ArrayList<SessionLinkCustomField> (links), after the JSON value.
 */
data class SessionCustomField(val label: String?, val value: Any?) : Serializable {
    companion object {
        fun fromJson(o: JSONObject) = SessionCustomField(o.str("label"), valueOf(o.opt("value")))

        private fun valueOf(v: Any?): Any? = when (v) {
            is JSONArray -> ArrayList((0 until v.length()).map {
                when (val e = v.get(it)) {
                    is JSONObject -> SessionLinkCustomField(e.str("title"), e.str("url"), e.str("description"))
                    else -> e.toString()
                }
            })
            JSONObject.NULL, null -> null
            else -> v.toString()
        }
    }
}
