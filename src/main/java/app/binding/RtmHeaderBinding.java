/*
 * Inflates the header layout and keeps a reference to its text view, which is found once in the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

/** A section header above a thing's links. */
public final class RtmHeaderBinding {
  private final LinearLayout rootView;

  public final TextView text;

  private RtmHeaderBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // findChildViewById returns null when rtm_header_text is absent, and that value is kept as is,
    // so text can be null.
    text = ViewBindings.findChildViewById(rootView, R.id.rtm_header_text);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only way to create the binding; parent must be non-null when attachToParent is
   * true, and the root must be a LinearLayout.
   */
  public static RtmHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rtm_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new RtmHeaderBinding((LinearLayout) root);
  }
}
