/*
 * Binds the free text custom field layout: inflate creates the view and calls bind, which casts
 * the root and resolves the title, value and divider through requireViewById.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenredor.R;

/** A custom field with a free text (R.layout.free_form_field). */
public final class FreeFormFieldBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView value;
    public final View dividerView;

    /**
     * Each lookup throws IllegalArgumentException if its id is not under rootView, so a built
     * binding always has all three views.
     */
    private FreeFormFieldBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.requireViewById(R.id.field_title);
        this.value = rootView.requireViewById(R.id.field_value);
        this.dividerView = rootView.requireViewById(R.id.field_divider);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since the root is inflated unattached
     * and then added to it.
     */
    public static FreeFormFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.free_form_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a view that is already inflated; it throws ClassCastException if root is not a
     * LinearLayout.
     */
    public static FreeFormFieldBinding bind(View root) {
        return new FreeFormFieldBinding((LinearLayout) root);
    }
}
