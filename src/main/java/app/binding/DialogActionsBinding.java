package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * The root ConstraintLayout also serves as actionPanel, so only the images, texts and two buttons
 * are looked up.
 */
public final class DialogActionsBinding {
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

    public static DialogActionsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToParent false and adds the root by hand, so bind always gets the
     * layout's root. A null viewGroup with attachToParent true throws on addView.
     */
    public static DialogActionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(2131492918, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, and the first missing child's ID is reported.
     */
    public static DialogActionsBinding bind(View view) {
        int id = 2131296514;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131296514);
        if (imageView != null) {
            id = 2131296593;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131296593);
            if (titleText != null) {
                id = 2131297130;
                Button primaryButton = (Button) ViewBindings.findChildViewById(view, 2131297130);
                if (primaryButton != null) {
                    // The root is cast before secondaryButton and footerText are checked. A wrong
                    // root type throws ClassCastException even when a later child is missing.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    id = 2131297534;
                    Button secondaryButton = (Button) ViewBindings.findChildViewById(view, 2131297534);
                    if (secondaryButton != null) {
                        id = 2131297616;
                        TextView footerText = (TextView) ViewBindings.findChildViewById(view, 2131297616);
                        if (footerText != null) {
                            // rootLayout is passed as both the root and actionPanel, so the two
                            // are the same object.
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
