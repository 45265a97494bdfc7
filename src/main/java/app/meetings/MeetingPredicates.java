/*
 * Classifies schedule items by status, location type and kind, for use as filters. Each public
 * method delegates to one private check. Status checks compare case-insensitively against
 * MeetingStatus values, while location checks compare exact strings.
 */
package app.meetings;

import at.intros.api.models.ScheduleItem;
import at.intros.api.models.meeting.MeetingStatus;

import kotlin.text.StringsKt;

public abstract class MeetingPredicates {
    /**
     * True for either the accepted or the confirmed status, so a confirmed meeting also counts as
     * accepted.
     */
    public static final boolean isAccepted(ScheduleItem scheduleItem) {
        return isAcceptedOrConfirmed(scheduleItem);
    }

    public static final boolean isDeclined(ScheduleItem scheduleItem) {
        return isDeclinedStatus(scheduleItem);
    }

    public static final boolean isPending(ScheduleItem scheduleItem) {
        return isPendingStatus(scheduleItem);
    }

    public static final boolean isOnsiteLocation(ScheduleItem scheduleItem) {
        return hasOnsiteLocationType(scheduleItem);
    }

    public static final boolean isNetworkingMeeting(ScheduleItem scheduleItem) {
        return isNetworkingMeetingStatus(scheduleItem);
    }

    private static final boolean isAcceptedOrConfirmed(ScheduleItem scheduleItem) {
        return StringsKt.equals(
                scheduleItem.getStatus(),
                MeetingStatus.MEETING_ACCEPTED.getValue(),
                true
        ) || StringsKt.equals(
                scheduleItem.getStatus(),
                MeetingStatus.MEETING_CONFIRMED.getValue(),
                true
        );
    }

    private static final boolean isDeclinedStatus(ScheduleItem scheduleItem) {
        return StringsKt.equals(
                scheduleItem.getStatus(),
                MeetingStatus.MEETING_DECLINED.getValue(),
                true
        );
    }

    /**
     * Case-insensitive, so "PENDING" and "pending" both match the enum's value; a null status
     * matches none of these status checks.
     */
    private static final boolean isPendingStatus(ScheduleItem scheduleItem) {
        return StringsKt.equals(
                scheduleItem.getStatus(),
                MeetingStatus.MEETING_PENDING.getValue(),
                true
        );
    }

    /**
     * Case-sensitive and null-safe because the literal is the receiver; only these three location
     * types count as onsite.
     */
    private static final boolean hasOnsiteLocationType(ScheduleItem scheduleItem) {
        return "public".equals(scheduleItem.getLocationType()) ||
                "public_fallback".equals(scheduleItem.getLocationType()) ||
                "booth".equals(scheduleItem.getLocationType());
    }

    /**
     * Any non-session, non-workshop item that is not declined qualifies, so pending, accepted and
     * unknown statuses all pass.
     */
    private static final boolean isNetworkingMeetingStatus(ScheduleItem scheduleItem) {
        return !scheduleItem.isSession()
                && !StringsKt.equals(scheduleItem.getStatus(), MeetingStatus.MEETING_DECLINED.getValue(), true)
                && !scheduleItem.isWorkshop();
    }
}
