package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

/**
 * contentLayout is the root LinearLayout itself, and frameContainer is its only looked-up child.
 */
public final class FrameContainerBinding {
    public final FrameLayout frameContainer;
    public final LinearLayout contentLayout;
    private final LinearLayout rootView;

    private FrameContainerBinding(LinearLayout rootView, FrameLayout frameContainer, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root's layout params from the layout file are not applied and nothing is
     * attached.
     */
    public static FrameContainerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FrameContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(2131492894, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static FrameContainerBinding bind(View view) {
        int id = 2131296747;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296747);
        if (frameContainer != null) {
            LinearLayout rootLayout = (LinearLayout) view;
            // The root is passed twice, so contentLayout and getRoot() are the same view.
            return new FrameContainerBinding(rootLayout, frameContainer, rootLayout);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
