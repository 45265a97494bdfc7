package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import databinding.SponsorBinding;

/**
 * Holds one reference per child of this layout, each found once in bind. Every field is non-null
 * in a built instance, because bind throws before construction if any lookup fails.
 */
public final class MainContentBinding {
    public final ImageView imageView;
    public final View contentView;
    public final TextView titleText;
    public final View overlayView;
    public final Guideline guideline;
    public final TextView headerText;
    public final LinearLayout buttonBar;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final ConstraintLayout leftPanel;
    public final ConstraintLayout rightPanel;
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final TextView footerText;
    public final SponsorBinding toolbarBinding;
    public final ConstraintLayout bottomPanel;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final View separator;
    public final TextView captionText;
    private final ConstraintLayout rootView;

    /**
     * Private so instances come only from bind, which has already checked every argument for null.
     */
    private MainContentBinding(ConstraintLayout rootView, ImageView imageView, View contentView, TextView titleText, View overlayView, Guideline guideline, TextView headerText, LinearLayout buttonBar, ImageView iconImage, TextView subtitleText, ConstraintLayout leftPanel, ConstraintLayout rightPanel, TextView statusText, ProgressBar progressBar, TextView footerText, SponsorBinding toolbarBinding, ConstraintLayout bottomPanel, TextView label1, TextView label2, TextView label3, View separator, TextView captionText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentView = contentView;
        this.titleText = titleText;
        this.overlayView = overlayView;
        this.guideline = guideline;
        this.headerText = headerText;
        this.buttonBar = buttonBar;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.footerText = footerText;
        this.toolbarBinding = toolbarBinding;
        this.bottomPanel = bottomPanel;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.separator = separator;
        this.captionText = captionText;
    }

    /**
     * Returns the view given to bind, so the layout's root must be a ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToParent false and adds the root afterwards, so bind always gets the
     * layout's own root and never the parent. viewGroup still supplies the root's layout params.
     * With attachToParent true, a null viewGroup throws on addView.
     */
    public static MainContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(2131492972, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each required child in a fixed order and stops at the first one missing. The order
     * only decides which ID the error names. It never returns a partly filled binding. A child of
     * another type than expected fails the cast with ClassCastException, not the missing-view
     * error.
     */
    public static MainContentBinding bind(View view) {
        // id always holds the child being looked up, so a failed lookup reports it
        int id = 2131296464;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131296464);
        if (imageView != null) {
            id = 2131296519;
            View contentView = ViewBindings.findChildViewById(view, 2131296519);
            if (contentView != null) {
                id = 2131296593;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131296593);
                if (titleText != null) {
                    id = 2131296626;
                    View overlayView = ViewBindings.findChildViewById(view, 2131296626);
                    if (overlayView != null) {
                        id = 2131296781;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, 2131296781);
                        if (guideline != null) {
                            id = 2131296951;
                            TextView headerText = (TextView) ViewBindings.findChildViewById(view, 2131296951);
                            if (headerText != null) {
                                id = 2131296952;
                                LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(view, 2131296952);
                                if (buttonBar != null) {
                                    id = 2131296954;
                                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, 2131296954);
                                    if (iconImage != null) {
                                        id = 2131296979;
                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131296979);
                                        if (subtitleText != null) {
                                            id = 2131297023;
                                            ConstraintLayout leftPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131297023);
                                            if (leftPanel != null) {
                                                id = 2131297024;
                                                ConstraintLayout rightPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131297024);
                                                if (rightPanel != null) {
                                                    id = 2131297121;
                                                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, 2131297121);
                                                    if (statusText != null) {
                                                        id = 2131297271;
                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131297271);
                                                        if (progressBar != null) {
                                                            id = 2131297305;
                                                            TextView footerText = (TextView) ViewBindings.findChildViewById(view, 2131297305);
                                                            if (footerText != null) {
                                                                id = 2131297440;
                                                                // The same ID numbers appear in other layouts'
                                                                // bindings. Lookups search only within view, so
                                                                // those IDs do not clash.
                                                                View toolbarView = ViewBindings.findChildViewById(view, 2131297440);
                                                                if (toolbarView != null) {
                                                                    // Runs before bottomPanel and the later children are
                                                                    // looked up. Any exception from this call therefore
                                                                    // comes ahead of a missing-view error for those IDs.
                                                                    SponsorBinding toolbarBinding = SponsorBinding.bind(toolbarView);
                                                                    id = 2131297558;
                                                                    ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131297558);
                                                                    if (bottomPanel != null) {
                                                                        id = 2131297612;
                                                                        TextView label1 = (TextView) ViewBindings.findChildViewById(view, 2131297612);
                                                                        if (label1 != null) {
                                                                            id = 2131297616;
                                                                            TextView label2 = (TextView) ViewBindings.findChildViewById(view, 2131297616);
                                                                            if (label2 != null) {
                                                                                id = 2131297684;
                                                                                TextView label3 = (TextView) ViewBindings.findChildViewById(view, 2131297684);
                                                                                if (label3 != null) {
                                                                                    id = 2131297685;
                                                                                    View separator = ViewBindings.findChildViewById(view, 2131297685);
                                                                                    if (separator != null) {
                                                                                        id = 2131297756;
                                                                                        TextView captionText = (TextView) ViewBindings.findChildViewById(view, 2131297756);
                                                                                        if (captionText != null) {
                                                                                            // The root is cast only here, after every child is
                                                                                            // found. A root that is not a ConstraintLayout fails
                                                                                            // with ClassCastException.
                                                                                            return new MainContentBinding((ConstraintLayout) view, imageView, contentView, titleText, overlayView, guideline, headerText, buttonBar, iconImage, subtitleText, leftPanel, rightPanel, statusText, progressBar, footerText, toolbarBinding, bottomPanel, label1, label2, label3, separator, captionText);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. id then holds that lookup's ID, so the
        // message names the missing view by its resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
