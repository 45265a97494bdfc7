/*
 * Gives typed access to two ImageViews and a label under a ConstraintLayout root. Only bind is
 * offered, so the view tree must already exist before it is wrapped.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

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
     * Checks the left icon, the right icon and the label in that order. If the right icon is
     * missing, the label is never looked up and the message names R.id.right_icon.
     */
    public static IconPairBinding bind(View view) {
        int id = R.id.left_icon;
        ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.left_icon);
        if (leftIcon != null) {
            id = R.id.right_icon;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.right_icon);
            if (rightIcon != null) {
                id = R.id.label_text;
                TextView labelText = (TextView) ViewBindings.findChildViewById(view, R.id.label_text);
                if (labelText != null) {
                    // The root is cast only here, so a root that is not a ConstraintLayout fails
                    // with ClassCastException after all three children were found.
                    return new IconPairBinding((ConstraintLayout) view, leftIcon, rightIcon, labelText);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
