package app.util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.graphics.drawable.Drawable;
import androidx.core.graphics.ColorUtils;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function1;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/** Keyboard, insets, input and navigation helpers shared by the screens. */
public final class PopupLayoutHelper {

    private PopupLayoutHelper() {
    }

    /** Gives a tappable row the theme's touch feedback. */
    public static void applyTo(ConstraintLayout row) {
        TypedValue value = new TypedValue();
        row.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        row.setBackgroundResource(value.resourceId);
    }

    /** Tints the drawable with the colour moved toward base by the factor (0: the colour, 1: base). */
    public static void tintBlended(Drawable drawable, int color, int base, float factor) {
        drawable.setColorFilter(ColorUtils.blendARGB(color, base, factor), PorterDuff.Mode.SRC_IN);
    }

    public static void tintCursor(EditText field, int color) {
        Drawable cursor = field.getTextCursorDrawable();
        if (cursor != null) {
            cursor.setTint(color);
        }
    }

    /** The selection highlight: the colour moved toward base by the factor. */
    public static void tintSelection(EditText field, int color, int base, float factor) {
        field.setHighlightColor(ColorUtils.blendARGB(color, base, factor));
    }

    /** Pads the view by the system bars' insets. */
    public static void applyWindowInsets(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    /** A single-line field whose keyboard offers the done action. */
    public static void configureInput(EditText field) {
        field.setSingleLine(true);
        field.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /** The keyboard's done action calls the action with the field. */
    public static void setOnDoneAction(EditText field, Function1<View, ?> action) {
        field.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            action.invoke(v);
            return true;
        });
    }

    public static void showKeyboard(EditText field) {
        field.requestFocus();
        InputMethodManager manager = inputMethodManager(field);
        if (manager != null) {
            manager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The typed password shows as dots. */
    public static void setupPasswordToggle(EditText field) {
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = inputMethodManager(view);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The greyed look of a button that cannot be tapped. */
    public static void applyDisabledStyle(Button button) {
        button.setBackgroundColor(Color.LTGRAY);
        button.setTextColor(Color.DKGRAY);
    }

    /** Navigates only when the current destination offers the action, so a double tap does not crash. */
    public static void navigateSafely(NavController controller, NavDirections directions) {
        NavDestination current = controller.getCurrentDestination();
        if (current != null && current.getAction(directions.getActionId()) != null) {
            controller.navigate(directions);
        }
    }

    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void setProgressTint(ProgressBar progressBar, int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public static void setHighlightColor(TextView textView, int color) {
        textView.setHighlightColor(color);
    }

    public static void setTrackColor(TextView textView, int color) {
        textView.setTextColor(color);
    }

    /** Tints the compound drawables (e.g. a location pin) of the text view. */
    public static void tintDrawables(TextView view, int color) {
        for (Drawable drawable : view.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /** Shows the text, or hides the view when the text is null or blank. */
    public static void setTextOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.trim().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** A text that holds its own link spans: no auto-linking over them, and no underline colour change on tap. */
    public static void prepareLinkText(TextView view) {
        view.setAutoLinkMask(0);
        view.setHighlightColor(Color.TRANSPARENT);
    }
}
