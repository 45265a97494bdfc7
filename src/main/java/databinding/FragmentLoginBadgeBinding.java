/*
 * Holds typed references to the ten views of the badge login layout so a fragment reaches them
 * without its own lookups. inflate builds the view tree from the layout, attaches it to the parent
 * itself only when asked, and hands the root to bind. bind resolves every required view by ID
 * under that root, stops at the first one that is absent, and casts each found view to its widget
 * type for the constructor. The object holds nothing but these references; callers get the root
 * through getRoot.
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

/** Views of R.layout.fragment_login_badge, the badge ID step of the login. */
public final class FragmentLoginBadgeBinding {
    /**
     * The layout's top view; bind casts the root it is given to ConstraintLayout, so a root of
     * another type throws ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final ImageView backButton;
    public final ImageView feedbackButton;
    public final ImageView backgroundImage;
    public final TextView headerText;
    public final TextView instructionsText;
    public final EditText badgeIdField;
    public final TextView errorText;
    public final Button claimAccountButton;
    public final TextView forgotBadgeIdText;
    public final Button requestReminderButton;

    private FragmentLoginBadgeBinding(ConstraintLayout rootView, ImageView backButton, ImageView feedbackButton, ImageView backgroundImage, TextView headerText, TextView instructionsText, EditText badgeIdField, TextView errorText, Button claimAccountButton, TextView forgotBadgeIdText, Button requestReminderButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.feedbackButton = feedbackButton;
        this.backgroundImage = backgroundImage;
        this.headerText = headerText;
        this.instructionsText = instructionsText;
        this.badgeIdField = badgeIdField;
        this.errorText = errorText;
        this.claimAccountButton = claimAccountButton;
        this.forgotBadgeIdText = forgotBadgeIdText;
        this.requestReminderButton = requestReminderButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false and adds the view by hand, so bind always gets the layout's
     * own root rather than the parent; with attachToParent true the parent must not be null.
     */
    public static FragmentLoginBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLoginBadgeBinding bind(View rootView) {
        // The order of these IDs fixes each view's index in the array below; the constructor call
        // reads views[0] to views[9] in the same order, so adding or moving an ID means changing
        // both places.
        int[] ids = {R.id.back_button, R.id.feedback_button, R.id.background_image, R.id.header_text, R.id.instructions_text, R.id.badge_id_field, R.id.error_text, R.id.claim_account_button, R.id.forgot_badge_id_text, R.id.request_reminder_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Every view here is required: the first ID with no match ends the loop and names its
            // resource in the exception, e.g. a layout without badge_id_field fails at index 5.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The casts expect an EditText at index 5 and Buttons at 7 and 9; an ID pointing at
        // another widget class throws ClassCastException here.
        return new FragmentLoginBadgeBinding((ConstraintLayout) rootView, (ImageView) views[0], (ImageView) views[1], (ImageView) views[2], (TextView) views[3], (TextView) views[4], (EditText) views[5], (TextView) views[6], (Button) views[7], (TextView) views[8], (Button) views[9]);
    }
}
