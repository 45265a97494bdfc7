/*
 * Inflates the label-and-value row layout and holds its two text views, which are looked up once
 * in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

/** An info field of a thing's profile: label and value. */
public final class RtmItemBinding {
  private final LinearLayout rootView;

  public final TextView label;
  public final TextView value;

  private RtmItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Both fields keep whatever findChildViewById returns, so label or value is null when the
    // layout lacks rtm_item_label or item_rtm_value.
    label = ViewBindings.findChildViewById(rootView, R.id.rtm_item_label);
    value = ViewBindings.findChildViewById(rootView, R.id.item_rtm_value);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, and the root must be a LinearLayout.
   */
  public static RtmItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rtm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new RtmItemBinding((LinearLayout) root);
  }
}
