/*
 * Gives typed access to the buttons, texts, images and four guidelines of the grip_card layout.
 * inflate builds the layout unattached, optionally adds it to parent, and passes the root to bind.
 * bind requires every listed child id to resolve, checking them in a fixed order. It returns the
 * holder only when all are present, and otherwise throws a NullPointerException carrying the
 * resource name of the first missing one.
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

import com.zenredor.R;
import com.zenredor.ui.uicomponents.GripTintedImageView;

import views.ViewLookup;

public final class GripCardBinding {
  private final ConstraintLayout rootView;

  public final Button cancelButton;

  public final TextView titleText;

  /**
   * The four Guideline fields are layout anchors, yet bind looks them up and requires them like
   * the visible views, so a layout without any one of them makes bind throw.
   */
  public final Guideline startGuide;

  public final Button submitButton;

  public final Guideline topGuide;

  public final Guideline bottomGuide;

  public final GripTintedImageView gripImage;

  public final Guideline endGuide;

  public final TextView subtitleText;

  public final ImageView iconImage;

  private GripCardBinding(ConstraintLayout rootView, Button cancelButton,
      TextView titleText, Guideline startGuide, Button submitButton,
      Guideline topGuide, Guideline bottomGuide,
      GripTintedImageView gripImage, Guideline endGuide,
      TextView subtitleText, ImageView iconImage) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.startGuide = startGuide;
    this.submitButton = submitButton;
    this.topGuide = topGuide;
    this.bottomGuide = bottomGuide;
    this.gripImage = gripImage;
    this.endGuide = endGuide;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GripCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.grip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GripCardBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the order cancelButton, titleText, start_guide, submitButton, top_guide,
    // bottom_guide, gripImage, end_guide, subtitleText, iconImage. When several views are absent,
    // only the first in this order is reported.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewLookup.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewLookup.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.start_guide;
      Guideline startGuide = ViewLookup.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewLookup.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewLookup.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.bottom_guide;
      Guideline bottomGuide = ViewLookup.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.gripImage;
      GripTintedImageView gripImage = ViewLookup.findChildViewById(rootView, id);
      if (gripImage == null) {
        break missingId;
      }

      id = R.id.end_guide;
      Guideline endGuide = ViewLookup.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewLookup.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewLookup.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all ten lookups pass. A root of another type
      // then fails with ClassCastException instead of a missing-view message.
      return new GripCardBinding((ConstraintLayout) rootView, cancelButton, titleText, startGuide,
          submitButton, topGuide, bottomGuide, gripImage, endGuide, subtitleText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
