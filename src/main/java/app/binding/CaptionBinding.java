/*
 * Wraps the caption layout: inflate builds the view tree and hands it to bind, which finds the one
 * required text child and pairs it with the root, or throws NullPointerException naming the
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class CaptionBinding {
    private final ConstraintLayout rootView;
    public final TextView captionText;

    private CaptionBinding(ConstraintLayout rootView, TextView captionText) {
        this.rootView = rootView;
        this.captionText = captionText;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is always inflated detached, so a given parent only supplies layout parameters.
     * Attaching happens afterwards through addView, so attachToParent true needs a non-null
     * viewGroup.
     */
    public static CaptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.caption, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static CaptionBinding bind(View view) {
        int id = R.id.caption_text;
        TextView captionText = (TextView) ViewBindings.findChildViewById(view, R.id.caption_text);
        if (captionText != null) {
            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new CaptionBinding((ConstraintLayout) view, captionText);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
