package at.intros.api.models.meeting

/** A meeting's status as the API writes it. */
enum class MeetingStatus(val value: String) {
    MEETING_ACCEPTED("accepted"),
    MEETING_CONFIRMED("confirmed"),
    MEETING_DECLINED("declined"),
    MEETING_PENDING("pending"),
    MEETING_SCHEDULED("scheduled")
}
