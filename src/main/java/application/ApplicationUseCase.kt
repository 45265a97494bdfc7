package application

import app.settings.AppConfigSource
import config.Config
import config.ConfigRepository
import result.AppInfoStatus
import result.ResultStatus
import session.SessionStore
import javax.inject.Inject

/** Loads the app info (the app config) and tells whether the app can go on with a signed-in user. */
class ApplicationUseCase @Inject constructor(
    private val appConfigSource: AppConfigSource,
    private val configRepository: ConfigRepository,
) {
    /** The callback gets the app's colour when the config names one. */
    suspend fun loadAppInfo(callback: (Int) -> Unit): AppInfoStatus =
        if (appConfigSource.loadConfig(callback) == ResultStatus.SUCCESS) AppInfoStatus.SUCCESS else AppInfoStatus.ERROR

    /** The stored app config while an access token is stored, else null. */
    fun currentAppInfo(): Config? = appConfigSource.accessToken?.let { configRepository.config }

    /** Drops the stored access token, so that the next login brings a new one. */
    fun refreshToken() = SessionStore.clear()
}
