/*
 * Binds the progress_item layout: a RelativeLayout root with title, subtitle, detail and footer
 * texts, an image, a frame, a progress bar and a container. inflate builds the tree and delegates
 * to bind, which resolves all eight children in a fixed order. The binding is created only when
 * every child is found; otherwise a NullPointerException names the first missing resource. Several
 * fields are filled from ids whose names differ from the field names, so the id, not the field
 * name, decides which view a field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class ProgressItemBinding {
  private final RelativeLayout rootView;

  public final TextView titleText;

  public final ImageView image;

  public final FrameLayout frame;

  public final TextView subtitleText;

  public final ProgressBar progressBar;

  public final LinearLayout container;

  public final TextView detailText;

  public final TextView footerText;

  private ProgressItemBinding(RelativeLayout rootView, TextView titleText,
      ImageView image, FrameLayout frame, TextView subtitleText,
      ProgressBar progressBar, LinearLayout container,
      TextView detailText, TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.image = image;
    this.frame = frame;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.container = container;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ProgressItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressItemBinding bind(View rootView) {
    int id;
    missingId: {
      // titleText is read from header_text, not from a title id, so any edit to the layout must
      // keep that id on the intended view.
      id = R.id.header_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progress_item_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.progress_item_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // detailText comes from action_text, and footerText below comes from footer_text. For
      // example, a layout lacking action_text passes the first six checks and reports action_text.
      id = R.id.action_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several arguments share
      // the TextView type, so a swap would still compile and silently bind the wrong view.
      return new ProgressItemBinding((RelativeLayout) rootView, titleText, image, frame,
          subtitleText, progressBar, container, detailText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
