package tracking

import app.network.JsonApi
import application.ApplicationRepository
import org.json.JSONObject
import java.io.IOException
import javax.inject.Inject

/** Reports the app's start (and its first run) to the backend's "tracking" endpoint. */
class CdpTrackingAppInfoUseCase @Inject constructor(
    private val api: JsonApi,
    private val applicationRepository: ApplicationRepository,
) {
    suspend fun track() = post("app_info")

    suspend fun trackFirstRun() = post("first_run")

    /** An event that cannot be sent is dropped. */
    private suspend fun post(event: String) {
        val application = applicationRepository.application
        val body = JSONObject().put("event", event).put("application_id", application?.applicationId)
            .put("cdp_token", application?.gripCdpToken).put("user_id", Tracker.userId())
        try {
            api.post("tracking", body)
        } catch (e: IOException) {
        }
    }
}
