/*
 * Parses a user's meeting from backend JSON and answers status and timing questions about it. The
 * time checks use millisecond views of the second-based dates, and the status checks compare
 * against MeetingStatus values.
 */
package at.intros.api.models.meeting

import at.intros.api.models.Attendee
import at.intros.api.models.objects
import at.intros.api.models.str
import org.json.JSONObject
import java.io.Serializable

/** A meeting of the user, as the backend's "meetings" endpoint sends it (times in epoch seconds). */
data class Meeting(
    val id: Long,
    val title: String? = null,
    val status: String? = null,
    val timezone: String? = null,
    val dateStart: Long = 0,
    val dateEnd: Long = 0,
    val location: String? = null,
    val requestorId: Long? = null,
    val attendees: List<Attendee> = emptyList(),
) : Serializable {
    /**
     * Seconds to milliseconds: dateStart 90 gives 90000.
     */
    val dateStartMillis: Long get() = dateStart * 1000
    val dateEndMillis: Long get() = dateEnd * 1000

    /**
     * Ended only once the end is strictly before the current time.
     */
    fun hasEnded(): Boolean = dateEndMillis < System.currentTimeMillis()
    /**
     * Case-insensitive, so "Declined" counts. A null status gives false.
     */
    fun isDeclined(): Boolean = status.equals(MeetingStatus.MEETING_DECLINED.value, ignoreCase = true)
    fun isPending(): Boolean = status.equals(MeetingStatus.MEETING_PENDING.value, ignoreCase = true)

    companion object {
        // A missing "id" throws. requestorId is null when missing or JSON null, and absent
        // attendees give an empty list.
        @JvmStatic
        fun fromJson(o: JSONObject) = Meeting(
            id = o.getLong("id"),
            title = o.str("title"),
            status = o.str("status"),
            timezone = o.str("timezone"),
            dateStart = o.optLong("dateStart"),
            dateEnd = o.optLong("dateEnd"),
            location = o.str("location"),
            requestorId = if (o.isNull("requestorId")) null else o.getLong("requestorId"),
            attendees = o.optJSONArray("attendees")?.objects()?.map(Attendee::fromJson).orEmpty(),
        )
    }
}
