package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Has no inflate method, so it can only wrap a view that already exists, such as one included in
 * another layout.
 */
public final class IconPairBinding {
    public final TextView labelText;
    public final ImageView leftIcon;
    private final ConstraintLayout rootView;
    public final ImageView rightIcon;

    private IconPairBinding(ConstraintLayout rootView, ImageView leftIcon, ImageView rightIcon, TextView labelText) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.labelText = labelText;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Needs leftIcon, rightIcon and labelText in that order, and throws for the first one absent.
     * The root must be a ConstraintLayout.
     */
    public static IconPairBinding bind(View view) {
        int id = 2131297530;
        ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(view, 2131297530);
        if (leftIcon != null) {
            id = 2131297532;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(view, 2131297532);
            if (rightIcon != null) {
                id = 2131297533;
                TextView labelText = (TextView) ViewBindings.findChildViewById(view, 2131297533);
                if (labelText != null) {
                    return new IconPairBinding((ConstraintLayout) view, leftIcon, rightIcon, labelText);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
