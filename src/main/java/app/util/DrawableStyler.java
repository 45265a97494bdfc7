package app.util;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/** Puts one of the theme's typefaces on text views. */
public final class DrawableStyler {

    private DrawableStyler() {
    }

    /** A null style leaves the views as they are. */
    public static void applyStyle(Typeface style, View... views) {
        if (style == null) {
            return;
        }
        for (View view : views) {
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(style);
            }
        }
    }
}
