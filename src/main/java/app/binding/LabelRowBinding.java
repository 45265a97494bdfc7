/*
 * Wraps the label row layout, a LinearLayout with one required text child, through inflate and
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class LabelRowBinding {
    private final LinearLayout rootView;
    public final TextView rowText;

    private LabelRowBinding(LinearLayout rootView, TextView rowText) {
        this.rootView = rootView;
        this.rowText = rowText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Attaching uses addView on viewGroup after inflation, so attachToParent true needs a non-null
     * parent.
     */
    public static LabelRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.label_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The text is found under R.id.footer_text, an id that DialogActionsBinding and
     * MainContentBinding also search for in their own layouts. If it is absent, the exception
     * names that id.
     */
    public static LabelRowBinding bind(View view) {
        int id = R.id.footer_text;
        TextView rowText = (TextView) ViewBindings.findChildViewById(view, R.id.footer_text);
        if (rowText != null) {
            return new LabelRowBinding((LinearLayout) view, rowText);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
