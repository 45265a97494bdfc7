/*
 * Tells whether a meeting's status string matches either the accepted or the confirmed
 * MeetingStatus value. The comparison ignores case, so values that differ only in letter case
 * still match.
 */
package app.list.adapters;

import at.intros.api.models.meeting.Meeting;
import at.intros.api.models.meeting.MeetingStatus;

import kotlin.text.StringsKt;

public abstract class MeetingStatusHelper {
    public static final boolean isAcceptedOrConfirmed(Meeting meeting) {
        return statusIsAcceptedOrConfirmed(meeting);
    }

    private static boolean statusIsAcceptedOrConfirmed(Meeting meeting) {
        return StringsKt.equals(meeting.getStatus(), MeetingStatus.MEETING_ACCEPTED.getValue(), true) ||
               StringsKt.equals(meeting.getStatus(), MeetingStatus.MEETING_CONFIRMED.getValue(), true);
    }
}
