package app.util;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/** Looks of the shared controls. */
public final class ViewStyler {

    private ViewStyler() {
    }

    /** The look of an enabled main action; PopupLayoutHelper.applyDisabledStyle is its opposite. */
    public static void stylePrimaryButton(Button button) {
        button.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        button.setTextColor(Color.WHITE);
    }

    public static void styleBackButton(View back) {
        back.setBackgroundColor(Color.TRANSPARENT);
    }

    public static void tintImages(int color, ImageView... images) {
        for (ImageView image : images) {
            image.setColorFilter(color);
        }
    }
}
