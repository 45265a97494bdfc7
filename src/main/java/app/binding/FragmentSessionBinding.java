/*
 * Inflates the session screen layout and holds typed references to its views, all resolved once in
 * the private constructor. inflate is the only way to build it: it inflates without attaching,
 * adds the root to the parent on request, and then looks up every view. A missing id therefore
 * fails when the binding is created, not when the view is first used. The content subtree is
 * handed to DetailScrollBinding.bind, so its children are reached through content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.zenredor.R;

/** The session screen (R.layout.fragment_session): toolbar, banner, the detail content and the schedule buttons. */
public final class FragmentSessionBinding {
    private final LinearLayout rootView;
    public final LinearLayout toolbar;
    public final ImageView backButton;
    public final TextView toolbarTitle;
    public final LinearLayout bannerContainer;
    public final ProgressBar progress;
    public final DetailScrollBinding content;
    public final LinearLayout buttonsContainer;
    public final MaterialButton addToScheduleButton;
    public final MaterialButton removeFromScheduleButton;

    /**
     * requireViewById throws IllegalArgumentException when an id is absent, so a layout lacking
     * any of these views fails here and no field is left null.
     */
    private FragmentSessionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.requireViewById(R.id.session_toolbar);
        this.backButton = rootView.requireViewById(R.id.session_back_button);
        this.toolbarTitle = rootView.requireViewById(R.id.session_toolbar_title);
        this.bannerContainer = rootView.requireViewById(R.id.session_banner_container);
        this.progress = rootView.requireViewById(R.id.session_progress);
        // The content view is wrapped by DetailScrollBinding.bind, so callers reach its children
        // through content rather than through the root.
        this.content = DetailScrollBinding.bind(rootView.requireViewById(R.id.session_content));
        this.buttonsContainer = rootView.requireViewById(R.id.session_buttons_container);
        this.addToScheduleButton = rootView.requireViewById(R.id.session_add_button);
        this.removeFromScheduleButton = rootView.requireViewById(R.id.session_remove_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it;
     * otherwise it only supplies layout params to the inflater.
     */
    public static FragmentSessionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching and returns the inflated layout itself
        // rather than the parent, which the cast below relies on.
        View root = inflater.inflate(R.layout.fragment_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root element must be a LinearLayout, or this cast throws
        // ClassCastException.
        return new FragmentSessionBinding((LinearLayout) root);
    }
}
