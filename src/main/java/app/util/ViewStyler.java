package app.util;

import android.content.res.ColorStateList;
import android.widget.TextView;
import androidx.core.view.ViewCompat;
import android.graphics.drawable.LayerDrawable;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ImageView;
import com.google.android.material.button.MaterialButton;

/** Looks of the shared controls. */
public final class ViewStyler {

    private ViewStyler() {
    }

    /** The first layer (the border) takes the accent, the last the background. */
    public static void colorLayers(int background, int accent, LayerDrawable layers) {
        layers.getDrawable(0).setTint(accent);
        layers.getDrawable(layers.getNumberOfLayers() - 1).setTint(background);
    }

    /** The look of an enabled main action; PopupLayoutHelper.applyDisabledStyle is its opposite. */
    public static void stylePrimaryButton(Button button) {
        button.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        button.setTextColor(Color.WHITE);
    }

    /** Puts one of the theme's typefaces on the text; a null one keeps the text's own. */
    public static void apply(Typeface style, TextView text) {
        FontUtils.applyTypeface(style, text);
    }

    /** The small grey text of a row's opening hours. */
    public static void styleHoursLabel(TextView label) {
        label.setTextColor(Color.GRAY);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    /** The secondary text of a ticket's holder. */
    public static void styleHolderName(TextView name) {
        name.setTextColor(Color.DKGRAY);
    }

    public static void styleBackButton(View back) {
        back.setBackgroundColor(Color.TRANSPARENT);
    }

    public static void setTextColor(int color, TextView... views) {
        for (TextView view : views) {
            view.setTextColor(color);
        }
    }

    public static void setBackgroundColor(int color, View... views) {
        for (View view : views) {
            view.setBackgroundColor(color);
        }
    }

    /** Tints the view's background shape; a view without a background gets the plain colour. */
    public static void setBackgroundTint(int color, View... views) {
        for (View view : views) {
            if (view.getBackground() == null) {
                view.setBackgroundColor(color);
            } else {
                view.setBackgroundTintList(ColorStateList.valueOf(color));
            }
        }
    }

    public static void setDrawableTint(int color, TextView... views) {
        for (TextView view : views) {
            view.setCompoundDrawableTintList(ColorStateList.valueOf(color));
        }
    }

    public static void setRippleColor(int color, MaterialButton... buttons) {
        for (MaterialButton button : buttons) {
            button.setRippleColor(ColorStateList.valueOf(color));
        }
    }

    public static void tintImages(int color, ImageView... views) {
        for (ImageView view : views) {
            view.setColorFilter(color);
        }
    }

    public static void tintBackground(int color, View view) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }
}
