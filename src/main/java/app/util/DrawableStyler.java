package app.util;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Puts one of the theme's typefaces on text views. */
public final class DrawableStyler {

    private DrawableStyler() {
    }

    /** Colours the views: an image's picture, a text's letters, any other view's background. */
    public static void tint(int color, View... views) {
        for (View view : views) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageTintList(ColorStateList.valueOf(color));
            } else if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            } else {
                view.setBackgroundTintList(ColorStateList.valueOf(color));
            }
        }
    }

    public static void tintText(int color, TextView... views) {
        for (TextView view : views) {
            view.setTextColor(color);
        }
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
