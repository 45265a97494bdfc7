/*
 * Binds the fragment card layout, a ConstraintLayout holding a FrameLayout, a
 * FragmentContainerView and a title text. Both inflate overloads end in bind, which checks the
 * three children in order and throws NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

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

    public static FragmentCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching and then calls addView itself, so the returned root is the layout
     * root and not the parent. attachToParent true requires a non-null viewGroup.
     */
    public static FragmentCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in this order: the frame container, then the R.id.activity_login_nav_host
     * container, then the title. If only the title is missing, id has reached R.id.card_title and
     * that name ends up in the message.
     */
    public static FragmentCardBinding bind(View view) {
        int id = R.id.fragment_card_frame_container;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment_card_frame_container);
        if (frameContainer != null) {
            id = R.id.activity_login_nav_host;
            // FragmentHostBinding looks up this same id in its own layout, so each of the two
            // layouts carries a child with it.
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.activity_login_nav_host);
            if (fragmentContainer != null) {
                id = R.id.card_title;
                TextView cardTitle = (TextView) ViewBindings.findChildViewById(view, R.id.card_title);
                if (cardTitle != null) {
                    return new FragmentCardBinding((ConstraintLayout) view, frameContainer, fragmentContainer, cardTitle);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
