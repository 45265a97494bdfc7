/*
 * Holds typed references to the six child views of the button_panel layout and its
 * ConstraintLayout root, so callers reach them without repeated lookups. inflate builds the view
 * tree from R.layout.button_panel and hands it to bind. bind looks up each required child by id
 * and either builds the binding or throws, naming the first id it could not find. All fields are
 * final and set once in the private constructor, so a binding reflects the tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class ButtonPanelBinding {
  private final ConstraintLayout rootView;

  public final Button button;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView image;

  public final TextView caption;

  public final Guideline guideline;

  private ButtonPanelBinding(ConstraintLayout rootView, Button button,
      TextView titleText, TextView subtitleText, ImageView image,
      TextView caption, Guideline guideline) {
    this.rootView = rootView;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.image = image;
    this.caption = caption;
    this.guideline = guideline;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent to inflate with attach set to false lets LayoutInflater build layout params for
   * the root from the parent, while attachment is left to the explicit addView below. parent must
   * be non-null when attachToParent is true.
   */
  public static ButtonPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonPanelBinding bind(View rootView) {
    int id;
    // Each step stores id before searching, so after a break id still holds the lookup that
    // failed. For example, if button is found but title_text is not, the message names the
    // title_text resource. Only the first missing id is reported.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.button_panel_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.button_panel_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.button_panel_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ButtonPanelBinding((ConstraintLayout) rootView, button, titleText, subtitleText,
          image, caption, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
