/*
 * Gives typed access to the toggle row layout: a name, an avatar image, two plain views, a details
 * layout, a progress bar and a toggle button under a LinearLayout root. inflate builds the tree
 * detached, attaches it when asked and passes it to bind. bind checks the seven children in a
 * fixed order and throws NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class ToggleRowBinding {
    public final ImageView avatarImage;
    /**
     * Resolved from R.id.divider, while dividerView comes from the separate R.id.divider_view id.
     */
    public final View badgeView;
    public final LinearLayout detailsLayout;
    /**
     * A plain View, so it is only checked for presence and never cast.
     */
    public final View dividerView;
    public final TextView nameText;
    public final ProgressBar progressBar;
    private final LinearLayout rootView;
    public final ToggleButton toggleButton;

    private ToggleRowBinding(LinearLayout rootView, TextView nameText, ImageView avatarImage, View dividerView, LinearLayout detailsLayout, ProgressBar progressBar, View badgeView, ToggleButton toggleButton) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.dividerView = dividerView;
        this.detailsLayout = detailsLayout;
        this.progressBar = progressBar;
        this.badgeView = badgeView;
        this.toggleButton = toggleButton;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToParent true calls addView on viewGroup, so it needs a non-null parent; otherwise the
     * parent only feeds layout parameters to the inflater.
     */
    public static ToggleRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.toggle_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is name, image, divider view, details layout, progress bar, badge, toggle.
     * With the first four present and the progress bar missing, id is R.id.toggle_row_progress_bar
     * when the message is built.
     */
    public static ToggleRowBinding bind(View view) {
        int id = R.id.name_text;
        TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.name_text);
        if (nameText != null) {
            id = R.id.image;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
            if (avatarImage != null) {
                id = R.id.divider_view;
                View dividerView = ViewBindings.findChildViewById(view, R.id.divider_view);
                if (dividerView != null) {
                    id = R.id.details_layout;
                    LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.details_layout);
                    if (detailsLayout != null) {
                        id = R.id.toggle_row_progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.toggle_row_progress_bar);
                        if (progressBar != null) {
                            id = R.id.divider;
                            View badgeView = ViewBindings.findChildViewById(view, R.id.divider);
                            if (badgeView != null) {
                                id = R.id.toggle_button;
                                // The cast to ToggleButton throws ClassCastException when another
                                // widget type carries this id, before the root is cast.
                                ToggleButton toggleButton = (ToggleButton) ViewBindings.findChildViewById(view, R.id.toggle_button);
                                if (toggleButton != null) {
                                    // The root is cast to LinearLayout only after all seven
                                    // children are found, so a wrong root type fails last.
                                    return new ToggleRowBinding((LinearLayout) view, nameText, avatarImage, dividerView, detailsLayout, progressBar, badgeView, toggleButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
