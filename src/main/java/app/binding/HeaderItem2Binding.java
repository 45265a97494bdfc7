/*
 * Wraps the section header layout and exposes its single text view; inflate builds the view and
 * bind resolves it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenredor.R;

/** A section header of the event programme (R.layout.header_item2). */
public final class HeaderItem2Binding {
    private final LinearLayout rootView;
    public final TextView headerText;

    /**
     * requireViewById throws IllegalArgumentException when header_item_text is missing, so
     * headerText is never null.
     */
    private HeaderItem2Binding(LinearLayout rootView) {
        this.rootView = rootView;
        this.headerText = rootView.requireViewById(R.id.header_item_text);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached and adds the root to parent only on request, so parent must then be
     * non-null.
     */
    public static HeaderItem2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout or the cast throws ClassCastException.
     */
    public static HeaderItem2Binding bind(View root) {
        return new HeaderItem2Binding((LinearLayout) root);
    }
}
