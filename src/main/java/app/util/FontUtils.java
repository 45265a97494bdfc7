/*
 * Applies one typeface to any number of text views in a single call; an empty view list makes the
 * call do nothing.
 */
package app.util;

import android.graphics.Typeface;
import android.widget.TextView;

public final class FontUtils {

    private FontUtils() {
    }

    /** A null typeface keeps the views' own. */
    public static void applyTypeface(Typeface typeface, TextView... views) {
        if (typeface != null) {
            for (TextView view : views) {
                view.setTypeface(typeface);
            }
        }
    }
}
