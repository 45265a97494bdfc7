/*
 * Gives typed access to the title, button, two texts and LottieAnimationView of the lottie_status
 * layout. inflate builds the layout unattached, optionally adds it to parent, and passes the root
 * to bind. bind resolves the five ids in a fixed order. It either returns the holder or throws a
 * NullPointerException with the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zenredor.R;

import views.ViewLookup;

public final class LottieStatusBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final Button actionButton;

  public final TextView messageText;

  public final TextView captionText;

  public final LottieAnimationView animationView;

  private LottieStatusBinding(ConstraintLayout rootView, TextView titleText,
      Button actionButton, TextView messageText, TextView captionText,
      LottieAnimationView animationView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.captionText = captionText;
    this.animationView = animationView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LottieStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards only when asked; with attachToParent
    // true, a null parent throws from addView.
    View root = inflater.inflate(R.layout.lottie_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LottieStatusBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The titleText field is filled from the statusTitle id, so a failure message names
      // statusTitle rather than the field.
      id = R.id.statusTitle;
      TextView titleText = ViewLookup.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewLookup.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewLookup.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewLookup.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.animationView;
      // The animation view is checked last, so a layout missing any of the text views or the
      // button fails before animationView is examined.
      LottieAnimationView animationView = ViewLookup.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      return new LottieStatusBinding((ConstraintLayout) rootView, titleText, actionButton,
          messageText, captionText, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
