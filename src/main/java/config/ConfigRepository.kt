package config

import com.zenredor.App
import com.zenredor.data.model.Translation
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

/** The last app config, stored in the app's preferences, and the translations loaded for this run. */
@Singleton
class ConfigRepository @Inject constructor() {
    private val preferences get() = App.Companion.getInstance().preferences()

    /** Empty until TranslationsLoader has loaded the translations. */
    var translation: Translation = Translation()

    val config: Config?
        get() = preferences.getString("CONFIG", null)?.let { Config(JSONObject(it)) }

    fun save(config: Config): Boolean = preferences.edit().putString("CONFIG", config.json.toString()).commit()

    fun clearConfig() {
        preferences.edit().remove("CONFIG").commit()
    }

    fun clearCache() {
        translation = Translation()
    }
}
