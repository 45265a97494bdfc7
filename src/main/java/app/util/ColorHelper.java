package app.util;

import android.graphics.Color;

import at.intros.api.models.EventProgramItem;
import at.intros.api.models.SessionSearchItem;

/** The colour that marks a session: its track colour, else the given default. */
public final class ColorHelper {
    public static final int DEFAULT_COLOR = 0xFF1E6FD9;

    private ColorHelper() {
    }

    public static int getSessionColor(EventProgramItem item) {
        return getSessionColor(item, DEFAULT_COLOR);
    }

    /** A found session's track colour, else the default. */
    public static int getSessionColor(SessionSearchItem item) {
        return item.getSessionTrackColor() == null ? DEFAULT_COLOR : ColorParser.parse(item.getSessionTrackColor());
    }

    public static int getSessionColor(EventProgramItem item, int defaultColor) {
        String trackColor = item == null ? null : item.getSessionTrackColor();
        return trackColor == null ? defaultColor : ColorParser.parse(trackColor);
    }

    /** Moves the colour towards white by the fraction (0..1), keeping its alpha. */
    public static int lighten(int color, float fraction) {
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) + (255 - Color.red(color)) * fraction),
                (int) (Color.green(color) + (255 - Color.green(color)) * fraction),
                (int) (Color.blue(color) + (255 - Color.blue(color)) * fraction));
    }

    /** The colour behind initials and pictures that have not loaded. */
    public static int getDefaultColor() {
        return DEFAULT_COLOR;
    }
}
