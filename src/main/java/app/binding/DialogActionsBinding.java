/*
 * Holds typed references to the dialog actions layout: an image, a title, two buttons and a footer
 * text under a ConstraintLayout root. The one-argument inflate delegates to the three-argument
 * form, which inflates detached, attaches when asked and then calls bind. bind looks the children
 * up one at a time. It either returns a binding with every field filled or throws for the first
 * child that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class DialogActionsBinding {
    /**
     * Always the same object as rootView, because bind passes the root layout for both arguments.
     */
    public final ConstraintLayout actionPanel;
    public final Button primaryButton;
    public final TextView footerText;
    public final ImageView imageView;
    public final Button secondaryButton;
    private final ConstraintLayout rootView;
    public final TextView titleText;

    private DialogActionsBinding(ConstraintLayout rootView, ImageView imageView, TextView titleText, Button primaryButton, ConstraintLayout actionPanel, Button secondaryButton, TextView footerText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.actionPanel = actionPanel;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent and never attaches, so the inflater does not turn the layout root's layout_
     * attributes into layout parameters.
     */
    public static DialogActionsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * addView is called on viewGroup after inflation when attachToParent is true, so that case
     * requires a non-null parent.
     */
    public static DialogActionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.dialog_actions, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first miss. id is updated before each one, so
     * the exception names that child. For example, if the image, title and primary button are
     * found but the secondary button is missing, the message is "Missing required view with ID: "
     * followed by its resource name in package:id/entry form.
     */
    public static DialogActionsBinding bind(View view) {
        int id = R.id.dialog_actions_image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.dialog_actions_image_view);
        if (imageView != null) {
            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
            if (titleText != null) {
                id = R.id.primary_button;
                Button primaryButton = (Button) ViewBindings.findChildViewById(view, R.id.primary_button);
                if (primaryButton != null) {
                    // The root is cast partway through the chain, so a root that is not a
                    // ConstraintLayout throws ClassCastException only after the first three
                    // children were found.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    id = R.id.secondary_button;
                    Button secondaryButton = (Button) ViewBindings.findChildViewById(view, R.id.secondary_button);
                    if (secondaryButton != null) {
                        id = R.id.footer_text;
                        TextView footerText = (TextView) ViewBindings.findChildViewById(view, R.id.footer_text);
                        if (footerText != null) {
                            return new DialogActionsBinding(rootLayout, imageView, titleText, primaryButton, rootLayout, secondaryButton, footerText);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
