/*
 * Gives typed access to the fourteen child views of the text_input_form layout, including the
 * email and password fields, the TextInputLayout around the password, two GripTintedImageViews and
 * four guidelines. inflate builds the layout unattached, optionally adds it to parent, and passes
 * the root to bind. bind checks every id in a fixed order. It returns the holder only when all are
 * found, and otherwise throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputLayout;
import com.zenredor.R;
import com.zenredor.ui.uicomponents.GripTintedImageView;

import views.ViewLookup;

public final class TextInputFormBinding {
  private final ConstraintLayout rootView;

  public final GripTintedImageView avatarImage;

  public final TextView nameLabel;

  public final EditText emailInput;

  public final TextView emailLabel;

  public final Guideline startGuide;

  public final Button saveButton;

  public final Guideline topGuide;

  public final Guideline bottomGuide;

  /**
   * bannerImage shares its type with avatarImage but is found through the gripImage id, the same
   * id GripCardBinding binds to its gripImage field.
   */
  public final GripTintedImageView bannerImage;

  public final EditText passwordInput;

  /**
   * passwordLayout and passwordInput are looked up separately from rootView; the EditText is not
   * obtained through the TextInputLayout.
   */
  public final TextInputLayout passwordLayout;

  public final Guideline endGuide;

  public final TextView footerText;

  public final ImageView closeIcon;

  private TextInputFormBinding(ConstraintLayout rootView,
      GripTintedImageView avatarImage, TextView nameLabel,
      EditText emailInput, TextView emailLabel, Guideline startGuide,
      Button saveButton, Guideline topGuide, Guideline bottomGuide,
      GripTintedImageView bannerImage, EditText passwordInput,
      TextInputLayout passwordLayout, Guideline endGuide,
      TextView footerText, ImageView closeIcon) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameLabel = nameLabel;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.startGuide = startGuide;
    this.saveButton = saveButton;
    this.topGuide = topGuide;
    this.bottomGuide = bottomGuide;
    this.bannerImage = bannerImage;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.endGuide = endGuide;
    this.footerText = footerText;
    this.closeIcon = closeIcon;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextInputFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.text_input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextInputFormBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order from avatarImage to closeIcon. When several views are absent,
    // only the first one reached is named in the exception.
    missingId: {
      id = R.id.avatarImage;
      GripTintedImageView avatarImage = ViewLookup.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // Several fields read ids of other names: nameLabel comes from titleText, saveButton from
      // submitButton, footerText from subtitleText and closeIcon from iconImage. These are the ids
      // GripCardBinding also binds.
      id = R.id.titleText;
      TextView nameLabel = ViewLookup.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewLookup.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewLookup.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.start_guide;
      Guideline startGuide = ViewLookup.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button saveButton = ViewLookup.findChildViewById(rootView, id);
      if (saveButton == null) {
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
      GripTintedImageView bannerImage = ViewLookup.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // The password EditText is checked before its TextInputLayout, so if both are absent the
      // message names passwordInput.
      id = R.id.passwordInput;
      EditText passwordInput = ViewLookup.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewLookup.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.end_guide;
      Guideline endGuide = ViewLookup.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView footerText = ViewLookup.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView closeIcon = ViewLookup.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root cast follows all fourteen lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException only once every child id has resolved.
      return new TextInputFormBinding((ConstraintLayout) rootView, avatarImage, nameLabel,
          emailInput, emailLabel, startGuide, saveButton, topGuide, bottomGuide, bannerImage,
          passwordInput, passwordLayout, endGuide, footerText, closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
