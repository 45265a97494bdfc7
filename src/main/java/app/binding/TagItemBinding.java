/*
 * Binds the tag chip layout: inflate creates the view and calls bind, which casts the root and
 * resolves its one text view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenredor.R;

/** A chip with one tag or value (R.layout.tag_item). */
public final class TagItemBinding {
    private final LinearLayout rootView;
    public final TextView tagText;

    /**
     * requireViewById throws IllegalArgumentException if tag_text is missing, so tagText is never
     * null.
     */
    private TagItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tagText = rootView.requireViewById(R.id.tag_text);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static TagItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout or the cast throws ClassCastException.
     */
    public static TagItemBinding bind(View root) {
        return new TagItemBinding((LinearLayout) root);
    }
}
