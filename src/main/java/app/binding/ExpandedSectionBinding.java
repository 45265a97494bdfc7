/*
 * Holds typed references to the views of the expanded_section layout, looked up once by ID.
 * inflate builds the layout and hands its root to bind; bind checks the nine child views in a
 * fixed order and throws, naming the resource, at the first one missing. The fields are final and
 * set only by the private constructor, so a returned binding has every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

/** One item section of an expanded feed card. */
public final class ExpandedSectionBinding {
  /**
   * The very view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View colorBar;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView rightImage;

  private ExpandedSectionBinding(@NonNull LinearLayout rootView, @NonNull View colorBar, @NonNull ImageView imageItem, @NonNull ImageView imageAvatar, @NonNull TextView textTitle, @NonNull TextView textSubtitle, @NonNull TextView textLocation, @NonNull TextView textDescription, @NonNull View divider, @NonNull ImageView rightImage) {
    this.rootView = rootView;
    this.colorBar = colorBar;
    this.imageItem = imageItem;
    this.imageAvatar = imageAvatar;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textLocation = textLocation;
    this.textDescription = textDescription;
    this.divider = divider;
    this.rightImage = rightImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandedSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false and the root is added afterwards, so parent only supplies layout
    // params and the result is always the layout root, not parent.
    View root = inflater.inflate(R.layout.expanded_section, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; a null one fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedSectionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the ID searched for, skipping
    // the return and reaching the throw.
    missingId: {
      id = R.id.color_bar;
      View colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }

      id = R.id.image_item;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups
      // succeeded.
      return new ExpandedSectionBinding((LinearLayout) rootView, colorBar, imageItem, imageAvatar, textTitle, textSubtitle, textLocation, textDescription, divider, rightImage);
    }
    // getResourceName gives the qualified name, ending in id/color_bar for the first check, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
