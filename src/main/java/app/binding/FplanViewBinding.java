/*
 * Wraps the fplan_view layout: a ConstraintLayout root holding a FplanView, a Toolbar, left and
 * right icons with their panels, and a title. inflate creates the tree and delegates to bind. bind
 * resolves the seven children in a fixed order and builds the binding only if all of them are
 * present; otherwise it throws a NullPointerException naming the first missing resource. The
 * binding keeps no state beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.expofp.fplan.FplanView;
import com.zenredor.R;

public final class FplanViewBinding {
  private final ConstraintLayout rootView;

  public final FplanView fplanView;

  public final Toolbar toolbar;

  public final ImageView leftIcon;

  public final LinearLayout leftPanel;

  public final ImageView rightIcon;

  public final LinearLayout rightPanel;

  public final TextView titleText;

  private FplanViewBinding(ConstraintLayout rootView, FplanView fplanView,
      Toolbar toolbar, ImageView leftIcon, LinearLayout leftPanel,
      ImageView rightIcon, LinearLayout rightPanel,
      TextView titleText) {
    this.rootView = rootView;
    this.fplanView = fplanView;
    this.toolbar = toolbar;
    this.leftIcon = leftIcon;
    this.leftPanel = leftPanel;
    this.rightIcon = rightIcon;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach false and then calling addView still gives the root layout params from
   * parent. Setting attachToParent to true with a null parent fails at addView.
   */
  public static FplanViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fplan_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FplanViewBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so the code after the labeled block can turn the
    // failing id into a resource name with getResourceName. For example, a layout missing only
    // fplan_view_right_panel passes the first five checks and reports that name.
    missingId: {
      id = R.id.fplan_view;
      FplanView fplanView = ViewBindings.findChildViewById(rootView, id);
      if (fplanView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.fplan_view_left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.fplan_view_left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.fplan_view_right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.fplan_view_right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.fplan_view_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the layout's top-level element has that type;
      // any other root throws ClassCastException here.
      return new FplanViewBinding((ConstraintLayout) rootView, fplanView, toolbar, leftIcon,
          leftPanel, rightIcon, rightPanel, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
