/*
 * Binds the predefined-values field layout: inflate creates it and calls bind. bind casts the root
 * and resolves the title, the FlowLayout that holds the value chips, and the divider.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.nex3z.flowlayout.FlowLayout;
import com.zenredor.R;

/** A custom field with predefined values shown as chips (R.layout.predefined_field). */
public final class PredefinedFieldBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final FlowLayout valueContainer;
    public final View dividerView;

    /**
     * Each requireViewById throws IllegalArgumentException when its id is missing, so no field is
     * null after construction.
     */
    private PredefinedFieldBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.requireViewById(R.id.field_title);
        // requireViewById infers FlowLayout from the field, so a view of another class under
        // field_values throws ClassCastException here.
        this.valueContainer = rootView.requireViewById(R.id.field_values);
        this.dividerView = rootView.requireViewById(R.id.field_divider);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null whenever attachToParent is true.
     */
    public static PredefinedFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.predefined_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException unless root is a LinearLayout.
     */
    public static PredefinedFieldBinding bind(View root) {
        return new PredefinedFieldBinding((LinearLayout) root);
    }
}
