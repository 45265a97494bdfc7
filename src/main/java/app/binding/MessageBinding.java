/*
 * Wraps the message layout, a FrameLayout with one required text child. inflate inflates detached,
 * attaches when asked, and hands the tree to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class MessageBinding {
    public final TextView messageText;
    private final FrameLayout rootView;

    private MessageBinding(FrameLayout rootView, TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * addView is called on viewGroup when attachToParent is true, so that case needs a non-null
     * parent; the inflater uses the parent only for layout parameters.
     */
    public static MessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.message, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing text throws NullPointerException naming R.id.message_text; a root other than a
     * FrameLayout throws ClassCastException.
     */
    public static MessageBinding bind(View view) {
        int id = R.id.message_text;
        TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.message_text);
        if (messageText != null) {
            return new MessageBinding((FrameLayout) view, messageText);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
