package app.binding;

import android.view.View;
import android.widget.TextView;

import com.zenredor.R;

/** The toolbar of the PDF screen (layout pdf_toolbar): a close button and the title. */
public final class PdfToolbarBinding {
    private final View rootView;
    public final TextView closeButton;
    public final TextView titleText;

    PdfToolbarBinding(View rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.close_button);
        this.titleText = rootView.findViewById(R.id.title_text);
    }

    public View getRoot() {
        return this.rootView;
    }
}
