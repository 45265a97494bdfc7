package app.util;

import at.intros.api.models.EventProgramItem;

/** The colour that marks a session: its track colour, else the given default. */
public final class ColorHelper {
    public static final int DEFAULT_COLOR = 0xFF1E6FD9;

    private ColorHelper() {
    }

    public static int getSessionColor(EventProgramItem item) {
        return getSessionColor(item, DEFAULT_COLOR);
    }

    public static int getSessionColor(EventProgramItem item, int defaultColor) {
        String trackColor = item == null ? null : item.getSessionTrackColor();
        return trackColor == null ? defaultColor : ColorParser.parse(trackColor);
    }
}
