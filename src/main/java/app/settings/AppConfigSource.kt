package app.settings

import result.ResultStatus

/** The app config, the user's access token and the reset of the stored data. */
interface AppConfigSource {
    val accessToken: String?
    suspend fun loadConfig(callback: (Int) -> Unit): ResultStatus
    val propertyValue: String?
    suspend fun refreshData()
    suspend fun reportStatus()
}
