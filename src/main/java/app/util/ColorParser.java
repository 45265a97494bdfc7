package app.util;

import android.graphics.Color;

public final class ColorParser {

    private ColorParser() {
    }

    /** Parses "#RRGGBB" or "#AARRGGBB"; null or an unreadable value gives black. */
    public static int parse(String color) {
        if (color == null) {
            return Color.BLACK;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }
}
