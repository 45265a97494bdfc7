/*
 * Wraps a LinearLayout whose single required child is a FragmentContainerView. inflate builds the
 * tree and optionally attaches it, and bind checks that child before returning the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class FragmentHostBinding {
    public final FragmentContainerView fragmentContainer;
    private final LinearLayout rootView;

    private FragmentHostBinding(LinearLayout rootView, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and never attaches.
     */
    public static FragmentHostBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, addView is called on viewGroup, so that case needs a non-null
     * parent.
     */
    public static FragmentHostBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_host, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * There is only one lookup, so a failure always reports R.id.activity_login_nav_host. A root
     * that is not a LinearLayout throws ClassCastException instead of returning.
     */
    public static FragmentHostBinding bind(View view) {
        int id = R.id.activity_login_nav_host;
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.activity_login_nav_host);
        if (fragmentContainer != null) {
            return new FragmentHostBinding((LinearLayout) view, fragmentContainer);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
