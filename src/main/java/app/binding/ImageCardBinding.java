/*
 * Binds the image_card layout, whose ConstraintLayout root holds an image, title and subtitle
 * texts, an icon and a divider view. inflate creates the tree and calls bind. bind finds five
 * children by id and reuses the root as the container field, then either builds the binding or
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class ImageCardBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ConstraintLayout container;

  public final ImageView icon;

  public final View divider;

  private ImageCardBinding(ConstraintLayout rootView, ImageView image,
      TextView titleText, TextView subtitleText,
      ConstraintLayout container, ImageView icon, View divider) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.icon = icon;
    this.divider = divider;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach false and adding afterwards gives the root layout params from parent
   * while attaching it only on request. A null parent works only when attachToParent is false.
   */
  public static ImageCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_card_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.image_card_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // container is the root view itself, taken by cast so it needs no lookup; container and
      // rootView therefore refer to the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_card_divider;
      // divider is typed as a plain View, so a view of any type with this id passes the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ImageCardBinding((ConstraintLayout) rootView, image, titleText, subtitleText,
          container, icon, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
