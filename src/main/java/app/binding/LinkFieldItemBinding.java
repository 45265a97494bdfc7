/*
 * Binds one link entry of a custom link field: inflate creates the view and calls bind, which
 * casts the root and resolves the title, description and icon with requireViewById.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenredor.R;

/** One link of a custom link field (R.layout.link_field_item). */
public final class LinkFieldItemBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView linkRtmDescription;
    public final ImageView icon;
    /** The card behind the link: the root itself. */
    public final LinearLayout container;

    /**
     * A missing link_title, link_description or link_icon throws IllegalArgumentException, so the
     * three child fields are always set.
     */
    private LinkFieldItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.requireViewById(R.id.link_title);
        this.linkRtmDescription = rootView.requireViewById(R.id.link_description);
        this.icon = rootView.requireViewById(R.id.link_icon);
        // container and getRoot return the same object, so a listener set on either applies to the
        // whole entry.
        this.container = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static LinkFieldItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.link_field_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException unless root is a LinearLayout.
     */
    public static LinkFieldItemBinding bind(View root) {
        return new LinkFieldItemBinding((LinearLayout) root);
    }
}
