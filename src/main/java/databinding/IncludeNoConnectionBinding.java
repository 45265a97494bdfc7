/*
 * References the message and try-again texts of the no-connection view. FragmentWebViewBinding
 * builds it from its own found child through the package-private constructor. Lookups are
 * unchecked, so either field may be null.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.zenredor.R;

/** The no-connection screen (layout include_no_connection). */
public final class IncludeNoConnectionBinding {
    private final View rootView;
    public final TextView noConnectionMessage;
    public final TextView tryAgain;

    IncludeNoConnectionBinding(View rootView) {
        this.rootView = rootView;
        this.noConnectionMessage = rootView.findViewById(R.id.no_connection_message);
        this.tryAgain = rootView.findViewById(R.id.try_again);
    }

    public View getRoot() {
        return this.rootView;
    }
}
