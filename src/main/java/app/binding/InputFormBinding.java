/*
 * Gives typed access to the views of the login's password form. bind resolves nine child ids in
 * one loop and stops at the first missing one with a NullPointerException that names it. It then
 * casts each found view by its array position and passes it to the constructor. inflate only
 * creates the view unattached, optionally adds it to the parent, and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenredor.R;

/** Views of R.layout.input_form, the password step of the login. */
public final class InputFormBinding {
    private final ConstraintLayout rootView;
    public final ImageView icon;
    public final ImageView avatar;
    public final ImageView image;
    public final TextView title;
    public final EditText passwordField;
    public final TextView errorText;
    public final Button submitButton;
    public final TextView caption;
    public final TextView helperText;

    private InputFormBinding(ConstraintLayout rootView, ImageView icon, ImageView avatar, ImageView image,
            TextView title, EditText passwordField, TextView errorText, Button submitButton, TextView caption,
            TextView helperText) {
        this.rootView = rootView;
        this.icon = icon;
        this.avatar = avatar;
        this.image = image;
        this.title = title;
        this.passwordField = passwordField;
        this.errorText = errorText;
        this.submitButton = submitButton;
        this.caption = caption;
        this.helperText = helperText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is then called on it.
     */
    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputFormBinding bind(View rootView) {
        // The order of ids fixes each view's index in views, and the constructor call below casts
        // by those indexes. Reordering or inserting an id here without the matching change there
        // breaks the casts.
        int[] ids = {R.id.icon, R.id.avatar, R.id.image, R.id.title, R.id.password_field, R.id.error_text,
                R.id.submit_button, R.id.caption, R.id.helper_text};
        // This array runs parallel to ids: views[i] holds the view found for ids[i].
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Returns null when no child of the root carries the id; the root itself is not
            // matched.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Throwing inside the loop means later ids are never looked up. The message
                // carries the resource name of the first missing one; for example, if
                // password_field is the only absent view, it is the one reported.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Index 4 must be an EditText and index 6 a Button; a view of another class under the
        // right id throws ClassCastException here.
        return new InputFormBinding((ConstraintLayout) rootView, (ImageView) views[0], (ImageView) views[1],
                (ImageView) views[2], (TextView) views[3], (EditText) views[4], (TextView) views[5],
                (Button) views[6], (TextView) views[7], (TextView) views[8]);
    }
}
