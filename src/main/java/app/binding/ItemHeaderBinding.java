/*
 * Binds the item header layout: an image, title and subtitle texts, a divider and an action text
 * inside a ConstraintLayout. inflate creates the tree detached, attaches it when asked, then
 * passes it to bind. bind resolves the five children in order and either builds the binding or
 * throws for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class ItemHeaderBinding {
    public final TextView actionText;
    /**
     * Same object as rootView, because bind passes the root layout for both arguments.
     */
    public final ConstraintLayout contentPanel;
    /**
     * Kept as a plain View, so only its presence is checked and no widget type is cast.
     */
    public final View divider;
    public final ImageView imageView;
    public final TextView subtitleText;
    public final TextView titleText;
    private final ConstraintLayout rootView;

    private ItemHeaderBinding(ConstraintLayout rootView, ImageView imageView, TextView titleText, TextView subtitleText, ConstraintLayout contentPanel, View divider, TextView actionText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentPanel = contentPanel;
        this.divider = divider;
        this.actionText = actionText;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only the three-argument form exists here. Pass false with a null parent to get a detached
     * tree, and pass a non-null viewGroup whenever attachToParent is true, because addView is
     * called on it.
     */
    public static ItemHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ItemHeaderBinding bind(View view) {
        int id = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view);
        if (imageView != null) {
            id = R.id.item_header_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.item_header_title_text);
            if (titleText != null) {
                id = R.id.item_header_subtitle_text;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.item_header_subtitle_text);
                if (subtitleText != null) {
                    // The root is cast before the divider and action text are searched, so a wrong
                    // root type surfaces as ClassCastException even when those later children are
                    // missing.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    id = R.id.divider;
                    View divider = ViewBindings.findChildViewById(view, R.id.divider);
                    if (divider != null) {
                        id = R.id.action_text;
                        TextView actionText = (TextView) ViewBindings.findChildViewById(view, R.id.action_text);
                        if (actionText != null) {
                            return new ItemHeaderBinding(rootLayout, imageView, titleText, subtitleText, rootLayout, divider, actionText);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
