package events

import app.network.JsonApi
import app.network.JsonResponse
import at.intros.api.models.EventProgramItem
import config.ConfigRepository
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The event programme on the backend: its sessions, and the current user's bookings and ratings.
 * Booking and leaving answer the session as it then stands, or null when the backend refuses.
 */
@Singleton
class EventProgramUseCase @Inject constructor(private val api: JsonApi, private val config: ConfigRepository) {

    /** Whether the event shows its programme (general setting "event_program_enabled"). */
    fun isEnabled(): Boolean = config.config?.generalSettings?.get("event_program_enabled") == "true"

    suspend fun getSessions(): List<EventProgramItem> {
        val response = api.get("sessions")
        if (!response.isSuccessful) return emptyList()
        val sessions = response.jsonArray()
        return List(sessions.length()) { EventProgramItem.fromJson(sessions.getJSONObject(it)) }
    }

    suspend fun getSession(id: String): EventProgramItem? = api.get("sessions", id).session()

    suspend fun attend(id: String): EventProgramItem? = api.post("attendances", JSONObject().put("sessionId", id)).session()

    suspend fun leave(id: String): EventProgramItem? = api.delete("attendances/$id").session()

    suspend fun rate(id: String, rating: Int): Boolean =
        api.post("ratings", JSONObject().put("sessionId", id).put("rating", rating)).isSuccessful

    /** The id of the logged-in user, or null. */
    suspend fun currentUserId(): Long? = api.get("user").takeIf { it.isSuccessful }?.json()?.optLong("id")

    private fun JsonResponse.session() = if (isSuccessful) EventProgramItem.fromJson(json()) else null
}
