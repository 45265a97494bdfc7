/*
 * Inflates the PDF screen and exposes its toolbar, PDF view and progress bar. The constructor
 * looks these up with findViewById and wraps the toolbar subtree in PdfToolbarBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenredor.R;

/** The PDF screen (layout pdf_fragment) with its toolbar (layout pdf_toolbar). */
public final class PdfFragmentBinding {
    private final ConstraintLayout rootView;
    public final PdfToolbarBinding toolbar;
    public final PDFView pdfView;
    public final ProgressBar progressBar;

    private PdfFragmentBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // The toolbar view is handed to PdfToolbarBinding, which looks up its close button and
        // title inside it, so R.id.toolbar must exist under the root.
        this.toolbar = new PdfToolbarBinding(rootView.findViewById(R.id.toolbar));
        // findViewById returns null for an absent id, so pdfView and progressBar end up null
        // rather than throwing when the layout lacks them.
        this.pdfView = rootView.findViewById(R.id.pdf_view);
        this.progressBar = rootView.findViewById(R.id.progress_bar);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, and the inflated root must be a
     * ConstraintLayout.
     */
    public static PdfFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.pdf_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return new PdfFragmentBinding((ConstraintLayout) root);
    }
}
