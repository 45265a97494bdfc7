package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds both a FrameLayout and a FragmentContainerView under one ConstraintLayout root, plus a
 * title.
 */
public final class FragmentCardBinding {
    public final TextView cardTitle;
    public final FrameLayout frameContainer;
    public final FragmentContainerView fragmentContainer;
    private final ConstraintLayout rootView;

    private FragmentCardBinding(ConstraintLayout rootView, FrameLayout frameContainer, FragmentContainerView fragmentContainer, TextView cardTitle) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.fragmentContainer = fragmentContainer;
        this.cardTitle = cardTitle;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root's layout params from the file are not applied and
     * nothing is attached.
     */
    public static FragmentCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(2131493034, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks frameContainer, fragmentContainer, then cardTitle. The first one missing is named in
     * the error. The root is cast only after all three are found.
     */
    public static FragmentCardBinding bind(View view) {
        int id = 2131297060;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131297060);
        if (frameContainer != null) {
            id = 2131297100;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, 2131297100);
            if (fragmentContainer != null) {
                id = 2131297575;
                TextView cardTitle = (TextView) ViewBindings.findChildViewById(view, 2131297575);
                if (cardTitle != null) {
                    return new FragmentCardBinding((ConstraintLayout) view, frameContainer, fragmentContainer, cardTitle);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
