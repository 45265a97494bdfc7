/*
 * Holds typed references to the banner layout's icon, title, subtitle and action button. Both
 * inflate overloads end in bind, which casts the root and resolves every view with
 * requireViewById.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.zenredor.R;

/** A banner with an icon, a title, a subtitle and an action (R.layout.header_item). */
public final class HeaderItemBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final MaterialButton actionButton;

    /**
     * Any missing id throws IllegalArgumentException here, so all four fields are set once
     * construction returns.
     */
    private HeaderItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.icon = rootView.requireViewById(R.id.header_item_icon);
        this.title = rootView.requireViewById(R.id.header_item_title);
        this.subtitle = rootView.requireViewById(R.id.header_item_subtitle);
        this.actionButton = rootView.requireViewById(R.id.header_item_action);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and its layout attributes get no
     * container to build params from.
     */
    public static HeaderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true.
     */
    public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException unless root is a LinearLayout.
     */
    public static HeaderItemBinding bind(View root) {
        return new HeaderItemBinding((LinearLayout) root);
    }
}
