/*
 * Gives typed access to the profile_header layout, including a nested CardItemBinding for the
 * included toolbar view. inflate builds the layout unattached, optionally adds it, and passes the
 * root to bind. bind resolves the child ids in order, with the root itself doubling as
 * contentLayout. It throws naming the first missing id; the nested binding is built between the
 * thumbnail and title lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenredor.R;

import views.ViewLookup;

public final class ProfileHeaderBinding {
  private final ConstraintLayout rootView;

  public final ImageView thumbnailImage;

  /**
   * This holds the CardItemBinding built over the included view, not the included view itself.
   */
  public final CardItemBinding toolbarInclude;

  public final TextView titleText;

  public final TextView detailText;

  public final ConstraintLayout contentLayout;

  public final View separatorView;

  private ProfileHeaderBinding(ConstraintLayout rootView,
      ImageView thumbnailImage, CardItemBinding toolbarInclude,
      TextView titleText, TextView detailText,
      ConstraintLayout contentLayout, View separatorView) {
    this.rootView = rootView;
    this.thumbnailImage = thumbnailImage;
    this.toolbarInclude = toolbarInclude;
    this.titleText = titleText;
    this.detailText = detailText;
    this.contentLayout = contentLayout;
    this.separatorView = separatorView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileHeaderBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewLookup.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewLookup.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The included layout is bound as soon as its view is found. Any exception from
      // CardItemBinding.bind propagates before headerTitle and the later ids are checked.
      CardItemBinding binding_toolbarInclude = CardItemBinding.bind(toolbarInclude);

      id = R.id.headerTitle;
      TextView titleText = ViewLookup.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewLookup.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // contentLayout is the root itself, so it and getRoot() return the same object. This cast
      // runs before dividerView is checked, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if dividerView is also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // separatorView is found through the dividerView id, so a failure message names dividerView
      // rather than the field.
      id = R.id.dividerView;
      View separatorView = ViewLookup.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      return new ProfileHeaderBinding((ConstraintLayout) rootView, thumbnailImage,
          binding_toolbarInclude, titleText, detailText, contentLayout, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
