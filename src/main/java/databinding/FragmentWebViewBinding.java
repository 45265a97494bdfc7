/*
 * Wraps the web page layout: inflate builds the tree and the constructor looks up each view from
 * the root with findViewById. No lookup is checked, so a field is null when the layout lacks its
 * ID. The no-connection part gets its own IncludeNoConnectionBinding, built from the view found
 * under no_connection_stub.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenredor.R;

/** The web page screen (layout fragment_web_view). */
public final class FragmentWebViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootContainer;
    public final View retryButton;
    public final TextView startIcon;
    public final TextView customTitle;
    public final View closeButton;
    public final TextView endIcon;
    public final WebView webView;
    public final PDFView pdfView;
    public final ProgressBar progressBar;
    public final IncludeNoConnectionBinding noConnectionStub;

    private FragmentWebViewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // The root itself serves as rootContainer, so both fields point at the same view.
        this.rootContainer = rootView;
        this.retryButton = rootView.findViewById(R.id.retry_button);
        this.startIcon = rootView.findViewById(R.id.start_icon);
        this.customTitle = rootView.findViewById(R.id.custom_title);
        this.closeButton = rootView.findViewById(R.id.close_button);
        this.endIcon = rootView.findViewById(R.id.end_icon);
        this.webView = rootView.findViewById(R.id.web_view);
        this.pdfView = rootView.findViewById(R.id.pdf_view);
        this.progressBar = rootView.findViewById(R.id.progress_bar);
        // The found view is passed on unchecked; IncludeNoConnectionBinding calls findViewById on
        // it at once, so the layout must contain no_connection_stub.
        this.noConnectionStub = new IncludeNoConnectionBinding(rootView.findViewById(R.id.no_connection_stub));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentWebViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_web_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // The root is cast to ConstraintLayout, so the layout's top element must be one.
        return new FragmentWebViewBinding((ConstraintLayout) root);
    }
}
