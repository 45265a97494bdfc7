package app.meetings

import androidx.fragment.app.Fragment
import app.network.JsonApi
import app.network.JsonResponse
import at.intros.api.models.ScheduleItem
import at.intros.api.models.meeting.Meeting
import at.intros.api.models.objects
import config.ConfigRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import org.json.JSONObject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's meetings and schedule, read from the backend and changed there: answers to a meeting
 * request, a new time, ratings, and the recommendations that the user adds or skips.
 */
@Singleton
class MeetingRepository @Inject constructor(private val api: JsonApi) {

    suspend fun currentUserId(): Long = checked(api.get("user")).json().getLong("id")

    suspend fun meetings(): List<Meeting> = checked(api.get("meetings")).jsonArray().objects().map(Meeting::fromJson)

    suspend fun meeting(id: Long): Meeting = Meeting.fromJson(checked(api.get("meetings", id.toString())).json())

    /** Booked sessions, meetings and recommendations, by start time. */
    suspend fun schedule(): List<ScheduleItem> =
        checked(api.get("schedule")).jsonArray().objects().map(ScheduleItem::fromJson).sortedBy { it.dateStart }

    suspend fun accept(item: ScheduleItem) = change(item, JSONObject().put("action", "accept"))

    suspend fun decline(item: ScheduleItem) = change(item, JSONObject().put("action", "decline"))

    /** Moves the meeting to [dateStart] (epoch seconds), keeping its length. */
    suspend fun reschedule(item: ScheduleItem, dateStart: Long) = change(
        item, JSONObject().put("action", "reschedule").put("dateStart", dateStart)
            .put("dateEnd", dateStart + item.dateEnd - item.dateStart)
    )

    /** [rating] is "good", "bad" or "no_meeting". */
    suspend fun rate(item: ScheduleItem, rating: String) = change(item, JSONObject().put("rating", rating))

    suspend fun addRecommendation(item: ScheduleItem) = recommendation(item, "add")

    suspend fun skipRecommendation(item: ScheduleItem) = recommendation(item, "skip")

    private suspend fun change(item: ScheduleItem, body: JSONObject) {
        checked(api.post("meetings/" + item.id, body))
    }

    private suspend fun recommendation(item: ScheduleItem, action: String) {
        checked(api.post("recommendations/" + item.id, JSONObject().put("action", action)))
    }

    private fun checked(response: JsonResponse): JsonResponse {
        if (!response.isSuccessful) throw IOException("backend ${response.code}: ${response.body}")
        return response
    }
}

/** How the screens, which Hilt does not inject, reach the repository and the event's texts. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface MeetingsEntryPoint {
    fun meetingRepository(): MeetingRepository
    fun configRepository(): ConfigRepository
}

internal fun Fragment.meetings(): MeetingsEntryPoint =
    EntryPointAccessors.fromApplication(requireContext().applicationContext, MeetingsEntryPoint::class.java)
