/*
 * Binds the popup dialog layout's title, description and two buttons. Both inflate overloads route
 * through bind, which casts the root and resolves each view with requireViewById.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.zenredor.R;

/** The mandatory-session popup (R.layout.popup_dialog). */
public final class PopupDialogBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView description;
    public final MaterialButton okButton;
    public final MaterialButton cancelButton;

    /**
     * requireViewById throws IllegalArgumentException for a missing id, so all four fields are set
     * after construction.
     */
    private PopupDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.requireViewById(R.id.popup_title);
        this.description = rootView.requireViewById(R.id.popup_description);
        this.okButton = rootView.requireViewById(R.id.popup_ok);
        this.cancelButton = rootView.requireViewById(R.id.popup_cancel);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, which leaves the caller to place the root
     * wherever it is shown.
     */
    public static PopupDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null.
     */
    public static PopupDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout or the cast throws ClassCastException.
     */
    public static PopupDialogBinding bind(View root) {
        return new PopupDialogBinding((LinearLayout) root);
    }
}
