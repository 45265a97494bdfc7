package app.util;

import android.graphics.Typeface;
import android.widget.TextView;

public final class FontUtils {

    private FontUtils() {
    }

    /** A null typeface keeps the view's own. */
    public static void applyTypeface(Typeface typeface, TextView view) {
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }
}
