/*
 * Binds the player panel layout: an inner ConstraintLayout, an icon, a loading bar, an overlay
 * view and a nested SessionItemBinding for an embedded toolbar. inflate inflates detached,
 * attaches on request, then calls bind. bind checks the five children in order and throws for the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class PlayerPanelBinding {
    public final ConstraintLayout innerPanel;
    public final ImageView iconImage;
    public final ProgressBar loadingBar;
    /**
     * Resolved from R.id.divider, the id that ItemHeaderBinding and ToggleRowBinding also search
     * for in their own layouts.
     */
    public final View overlayView;
    private final ConstraintLayout rootView;
    /**
     * Built by SessionItemBinding.bind from the child found under R.id.toolbar_binding.
     */
    public final SessionItemBinding toolbarBinding;

    private PlayerPanelBinding(ConstraintLayout rootView, ConstraintLayout innerPanel, ImageView iconImage, ProgressBar loadingBar, View overlayView, SessionItemBinding toolbarBinding) {
        this.rootView = rootView;
        this.innerPanel = innerPanel;
        this.iconImage = iconImage;
        this.loadingBar = loadingBar;
        this.overlayView = overlayView;
        this.toolbarBinding = toolbarBinding;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, addView is called on viewGroup, so a null parent works only
     * with false.
     */
    public static PlayerPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.player_panel, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static PlayerPanelBinding bind(View view) {
        int id = R.id.inner_panel;
        ConstraintLayout innerPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.inner_panel);
        if (innerPanel != null) {
            id = R.id.icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_image);
            if (iconImage != null) {
                id = R.id.loading_bar;
                ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
                if (loadingBar != null) {
                    id = R.id.divider;
                    // If only the overlay is missing, id is R.id.divider, so the message names
                    // divider rather than the overlay field.
                    View overlayView = ViewBindings.findChildViewById(view, R.id.divider);
                    if (overlayView != null) {
                        id = R.id.toolbar_binding;
                        View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_binding);
                        if (toolbarView != null) {
                            // SessionItemBinding.bind runs as a constructor argument only after
                            // all five lookups succeed. Anything it throws propagates, and no
                            // PlayerPanelBinding is returned.
                            return new PlayerPanelBinding((ConstraintLayout) view, innerPanel, iconImage, loadingBar, overlayView, SessionItemBinding.bind(toolbarView));
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
