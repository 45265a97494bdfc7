package app.usecase;

import at.intros.api.models.ScheduleItem;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import at.intros.api.models.EventProgramItem;

/** Formats session times (epoch seconds) in the session's time zone, or the device's. */
public class TimeDateHelper {

    public boolean isSameDay(EventProgramItem item, EventProgramItem previous) {
        if (previous == null) {
            return false;
        }
        SimpleDateFormat day = format("yyyyMMdd", item);
        return day.format(millis(item.getDateStart())).equals(day.format(millis(previous.getDateStart())));
    }

    /** Whether the session's time label repeats that of the session above it (none: false). */
    public boolean isSameDay(EventProgramItem item, EventProgramItem previous, boolean is24Hour) {
        return previous != null && getTimeLabel(item, is24Hour).equals(getTimeLabel(previous, is24Hour));
    }

    /** "09:00 - 10:30" (or "9:00 AM - 10:30 AM" with a 12-hour clock). */
    public String formatTime(EventProgramItem item, boolean is24Hour) {
        SimpleDateFormat time = format(is24Hour ? "HH:mm" : "h:mm a", item);
        return time.format(millis(item.getDateStart())) + " - " + time.format(millis(item.getDateEnd()));
    }

    public String formatDate(EventProgramItem item, SimpleDateFormat dateFormat) {
        dateFormat.setTimeZone(zone(item.getTimezone()));
        return dateFormat.format(millis(item.getDateStart()));
    }

    /** The session's day and time range, such as "Wed 16 Dec, 09:00 - 10:30". */
    public String getTimeLabel(EventProgramItem item, boolean is24Hour) {
        return formatDate(item, new SimpleDateFormat("EEE d MMM", Locale.ENGLISH)) + ", " + formatTime(item, is24Hour);
    }

    /**
     * Schedule rows are grouped by day when they show dates, else by start time: a grouped row does not
     * repeat the label of the row above.
     */
    public boolean isInSameGroup(ScheduleItem item, ScheduleItem previous, boolean showDates) {
        if (!showDates) {
            return item.getDateStart() == previous.getDateStart();
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        return day.format(millis(item.getDateStart())).equals(day.format(millis(previous.getDateStart())));
    }

    /** A schedule entry's "10:00 - 10:30" in its time zone (else the device's), after its date when showDates is set. */
    public String getScheduleLabel(ScheduleItem item, boolean showDates) {
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
        DateFormat date = DateFormat.getDateInstance(DateFormat.MEDIUM);
        time.setTimeZone(zone(item.getTimezone()));
        date.setTimeZone(time.getTimeZone());
        String range = time.format(millis(item.getDateStart())) + " - " + time.format(millis(item.getDateEnd()));
        return showDates ? date.format(millis(item.getDateStart())) + ", " + range : range;
    }

    private static SimpleDateFormat format(String pattern, EventProgramItem item) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(zone(item.getTimezone()));
        return format;
    }

    private static TimeZone zone(String id) {
        return id == null || id.isBlank() ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }

    private static Date millis(long seconds) {
        return new Date(seconds * 1000);
    }
}
