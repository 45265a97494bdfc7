/*
 * Holds typed references to the ten views of the create-password layout. inflate builds the tree
 * without attaching it, adds it to the parent only when asked, and passes the root to bind. bind
 * finds each required view by ID under that root, throws on the first one missing, then casts each
 * to its widget type for the constructor. Fields are public and final, so screens read them
 * directly once either factory has returned.
 */
package databinding;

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

/** Views of R.layout.login_create_password, where a claimed account gets its password. */
public final class LoginCreatePasswordBinding {
    /**
     * Set from the root handed to bind, which must be a ConstraintLayout or the cast fails.
     */
    private final ConstraintLayout rootView;
    public final ImageView backButton;
    public final ImageView feedbackButton;
    public final ImageView headerImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final EditText createPasswordField;
    public final EditText repeatPasswordField;
    public final TextView passwordLengthText;
    public final TextView errorText;
    public final Button createAccountButton;

    private LoginCreatePasswordBinding(ConstraintLayout rootView, ImageView backButton, ImageView feedbackButton, ImageView headerImage, TextView titleText, TextView subtitleText, EditText createPasswordField, EditText repeatPasswordField, TextView passwordLengthText, TextView errorText, Button createAccountButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.feedbackButton = feedbackButton;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.createPasswordField = createPasswordField;
        this.repeatPasswordField = repeatPasswordField;
        this.passwordLengthText = passwordLengthText;
        this.errorText = errorText;
        this.createAccountButton = createAccountButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is false so the returned view is the layout's own root, which bind needs; with
     * attachToParent true the parent must not be null.
     */
    public static LoginCreatePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_create_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginCreatePasswordBinding bind(View rootView) {
        // Index order here must match the constructor call below: views[5] and views[6] are the
        // two password fields, views[9] the create button.
        int[] ids = {R.id.back_button, R.id.feedback_button, R.id.header_image, R.id.title_text, R.id.subtitle_text, R.id.create_password_field, R.id.repeat_password_field, R.id.password_length_text, R.id.error_text, R.id.create_account_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The message names the missing resource, such as repeat_password_field, so a layout
            // that drops an ID fails when binding rather than at first use.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Indices 5 and 6 are both EditTexts, so swapping their IDs above would bind the repeat
        // field as the create field with no error, since both casts succeed.
        return new LoginCreatePasswordBinding((ConstraintLayout) rootView, (ImageView) views[0], (ImageView) views[1], (ImageView) views[2], (TextView) views[3], (TextView) views[4], (EditText) views[5], (EditText) views[6], (TextView) views[7], (TextView) views[8], (Button) views[9]);
    }
}
