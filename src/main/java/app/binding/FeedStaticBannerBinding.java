/*
 * Wraps the feed_static_banner layout: a LinearLayout root with a title TextView and one banner
 * ImageView. inflate inflates unattached, adds to parent when asked and binds; bind looks up
 * text_title, then image_banner, and throws a NullPointerException naming the first missing ID.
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

/** Feed row of a single titled banner. */
public final class FeedStaticBannerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView imageBanner;

  private FeedStaticBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull ImageView imageBanner) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.imageBanner = imageBanner;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedStaticBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent serves only for layout params; attachToParent true requires it non-null.
    View root = inflater.inflate(R.layout.feed_static_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedStaticBannerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves the block with id set to that view's ID, which the throw below turns
    // into a resource name.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.image_banner;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root of another type throws ClassCastException.
      return new FeedStaticBannerBinding((LinearLayout) rootView, textTitle, imageBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
