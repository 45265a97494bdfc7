/*
 * Binds the info_item layout, a RelativeLayout root with an icon, a label and a LinearLayout
 * container. inflate turns R.layout.info_item into a view tree and calls bind. bind resolves the
 * three children in order and returns the binding, or throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class InfoItemBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final TextView label;

  public final LinearLayout container;

  private InfoItemBinding(RelativeLayout rootView, ImageView icon,
      TextView label, LinearLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.container = container;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params during inflation even when attachToParent is false. When
   * attachToParent is true, parent must be non-null for addView.
   */
  public static InfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfoItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.info_item_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException for a root of any other type, and it
      // runs only after all three lookups have succeeded.
      return new InfoItemBinding((RelativeLayout) rootView, icon, label, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
