package app.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showMessage(context, message, Toast.LENGTH_SHORT, false);
    }

    /** centered puts the message in the middle of the screen instead of at the bottom. */
    public static void showMessage(Context context, String message, int duration, boolean centered) {
        Toast toast = Toast.makeText(context, message, duration);
        if (centered) {
            toast.setGravity(android.view.Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
