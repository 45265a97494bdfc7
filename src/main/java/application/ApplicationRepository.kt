package application

import app.network.JsonApi
import config.Config
import entity.ApplicationSettings
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/** The app config from the backend and the application settings saved from it. */
@Singleton
class ApplicationRepository @Inject constructor(private val api: JsonApi) {
    var application: ApplicationSettings? = null
        private set

    /** Null when the backend cannot be reached or answers an error. */
    suspend fun fetchConfig(): Config? = try {
        api.get("config").takeIf { it.isSuccessful }?.let { Config(it.json()) }
    } catch (e: IOException) {
        null
    }

    fun saveApplication(settings: ApplicationSettings) {
        application = settings
    }
}
