package config

import org.json.JSONObject

/** The app config that the backend's "config" endpoint answers: general and style settings. */
class Config(val json: JSONObject) {
    val generalSettings: Map<String?, String?>? = settings("general_settings")
    val styleSettings: Map<String?, String?>? = settings("style_settings")

    private fun settings(key: String): Map<String?, String?>? = json.optJSONObject(key)?.let { settings ->
        settings.keys().asSequence().associate<String, String?, String?> { it to settings.optString(it) }
    }
}
