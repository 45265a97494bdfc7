/*
 * Binds the frame container layout: a LinearLayout root with one required FrameLayout child.
 * inflate inflates detached, attaches when asked and then calls bind, which throws if the frame is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class FrameContainerBinding {
    public final FrameLayout frameContainer;
    /**
     * Not a separate child: bind passes the root layout here as well, so contentLayout and
     * getRoot() return the same object.
     */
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

    public static FrameContainerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * addView runs on viewGroup only when attachToParent is true, and that case needs a non-null
     * parent.
     */
    public static FrameContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.frame_container, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Only R.id.frame_container is looked up; a missing frame produces the NullPointerException
     * naming that id. The root is cast to LinearLayout once and reused for both rootView and
     * contentLayout.
     */
    public static FrameContainerBinding bind(View view) {
        int id = R.id.frame_container;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame_container);
        if (frameContainer != null) {
            LinearLayout rootLayout = (LinearLayout) view;
            return new FrameContainerBinding(rootLayout, frameContainer, rootLayout);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
