/*
 * Gives typed access to the header layout: a FrameLayout root with an image, title and subtitle
 * texts, and a LinearLayout container. inflate produces the tree from R.layout.header and passes
 * it to bind. bind checks the four children in order and returns the binding, or throws a
 * NullPointerException whose message carries the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class HeaderBinding {
  private final FrameLayout rootView;

  public final ImageView image;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout container;

  private HeaderBinding(FrameLayout rootView, ImageView image,
      TextView titleText, TextView subtitleText,
      LinearLayout container) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides the diagnostics, because only the first missing id reaches the message. A
   * layout missing both subtitle_text and header_container reports subtitle_text.
   */
  public static HeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.header_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new HeaderBinding((FrameLayout) rootView, image, titleText, subtitleText, container);
    }
    // getResourceName resolves the id through the root's resources into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
