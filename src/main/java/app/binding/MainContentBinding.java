/*
 * Holds typed references to every required child of the main content layout, including a nested
 * SponsorBinding for an embedded toolbar view. inflate inflates detached, attaches on request and
 * calls bind. bind resolves 21 children one after another through nested null checks and builds
 * the binding only when all are present. Any miss falls through to one shared exit that reads the
 * last assigned id and throws NullPointerException naming it.
 */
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
import com.zenredor.R;
import databinding.SponsorBinding;

public final class MainContentBinding {
    public final ImageView imageView;
    /**
     * Plain View fields such as this one, overlayView and separator are only checked for presence,
     * with no cast to a widget type.
     */
    public final View contentView;
    public final TextView titleText;
    public final View overlayView;
    /**
     * A Guideline is a ConstraintLayout positioning helper; it is looked up and null-checked like
     * any other required child.
     */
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
    /**
     * Not a View but a nested binding, produced by SponsorBinding.bind from the child found under
     * R.id.main_content_toolbar_binding.
     */
    public final SponsorBinding toolbarBinding;
    public final ConstraintLayout bottomPanel;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final View separator;
    public final TextView captionText;
    private final ConstraintLayout rootView;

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
     * Returns the view that was inflated or passed to bind, not any parent it was attached to.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflation never attaches directly; the parent only supplies layout parameters. addView runs
     * afterwards when attachToParent is true, so a null viewGroup works only with false.
     */
    public static MainContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.main_content, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Never returns a binding with a null field, because each field is filled only after its null
     * check passes.
     */
    public static MainContentBinding bind(View view) {
        // id always holds the child being looked up, so a failed lookup reports it
        int id = R.id.main_content_image_view;
        // The lookups follow the same order as the fields, so the first missing child in that
        // order is the one reported. For example, with everything up to the button bar present and
        // the icon missing, id is R.id.main_content_icon_image when the chain falls through.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.main_content_image_view);
        if (imageView != null) {
            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(view, R.id.content_view);
            if (contentView != null) {
                // R.id.title_text is the same id that DialogActionsBinding resolves for its title,
                // each within its own layout.
                id = R.id.title_text;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
                if (titleText != null) {
                    id = R.id.overlay_view;
                    View overlayView = ViewBindings.findChildViewById(view, R.id.overlay_view);
                    if (overlayView != null) {
                        id = R.id.guideline;
                        // The cast to Guideline throws ClassCastException if the view under this
                        // id has another type, before any later child is checked.
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline);
                        if (guideline != null) {
                            id = R.id.header_text;
                            TextView headerText = (TextView) ViewBindings.findChildViewById(view, R.id.header_text);
                            if (headerText != null) {
                                id = R.id.button_bar;
                                LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.button_bar);
                                if (buttonBar != null) {
                                    id = R.id.main_content_icon_image;
                                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, R.id.main_content_icon_image);
                                    if (iconImage != null) {
                                        id = R.id.main_content_subtitle_text;
                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.main_content_subtitle_text);
                                        if (subtitleText != null) {
                                            id = R.id.left_panel;
                                            // Both panels are cast to ConstraintLayout; a
                                            // different widget under either id throws
                                            // ClassCastException instead of the missing-view
                                            // exception.
                                            ConstraintLayout leftPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.left_panel);
                                            if (leftPanel != null) {
                                                id = R.id.right_panel;
                                                ConstraintLayout rightPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.right_panel);
                                                if (rightPanel != null) {
                                                    id = R.id.status_text;
                                                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.status_text);
                                                    if (statusText != null) {
                                                        id = R.id.progress_bar;
                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                                                        if (progressBar != null) {
                                                            id = R.id.main_content_footer_text;
                                                            TextView footerText = (TextView) ViewBindings.findChildViewById(view, R.id.main_content_footer_text);
                                                            if (footerText != null) {
                                                                id = R.id.main_content_toolbar_binding;
                                                                // Only the nested root's presence is checked here.
                                                                // SponsorBinding.bind is then called on it, and any
                                                                // exception it raises propagates before the
                                                                // container lookup starts.
                                                                View toolbarView = ViewBindings.findChildViewById(view, R.id.main_content_toolbar_binding);
                                                                if (toolbarView != null) {
                                                                    // Binding happens before the remaining children are
                                                                    // checked, so the nested binding object is created
                                                                    // even if a later lookup fails and the method
                                                                    // throws.
                                                                    SponsorBinding toolbarBinding = SponsorBinding.bind(toolbarView);
                                                                    id = R.id.container;
                                                                    // The bottomPanel field comes from R.id.container,
                                                                    // so a missing panel is reported under the container
                                                                    // id name.
                                                                    ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container);
                                                                    if (bottomPanel != null) {
                                                                        id = R.id.label1;
                                                                        TextView label1 = (TextView) ViewBindings.findChildViewById(view, R.id.label1);
                                                                        if (label1 != null) {
                                                                            id = R.id.footer_text;
                                                                            // label2 reuses R.id.footer_text, which
                                                                            // DialogActionsBinding and LabelRowBinding also
                                                                            // search for. The separate footerText field comes
                                                                            // from R.id.main_content_footer_text.
                                                                            TextView label2 = (TextView) ViewBindings.findChildViewById(view, R.id.footer_text);
                                                                            if (label2 != null) {
                                                                                id = R.id.label3;
                                                                                TextView label3 = (TextView) ViewBindings.findChildViewById(view, R.id.label3);
                                                                                if (label3 != null) {
                                                                                    id = R.id.main_content_separator;
                                                                                    View separator = ViewBindings.findChildViewById(view, R.id.main_content_separator);
                                                                                    if (separator != null) {
                                                                                        id = R.id.main_content_caption_text;
                                                                                        TextView captionText = (TextView) ViewBindings.findChildViewById(view, R.id.main_content_caption_text);
                                                                                        if (captionText != null) {
                                                                                            // The root is cast only at construction, after all
                                                                                            // 21 children were found. A root that is not a
                                                                                            // ConstraintLayout then throws ClassCastException
                                                                                            // rather than the missing-view exception.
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
        // getResourceName turns the numeric id into a package:type/entry string; for example, the
        // name ends in id/label3 when only the third label is missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
