/*
 * Wraps the feed_large_carousel layout: a LinearLayout root holding a title TextView and a
 * RecyclerView. inflate creates it without attaching, adds it to parent if asked, and binds it;
 * bind looks up the title, then the list, and throws with the resource name of the first missing
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

/** Feed row of a carousel of large banners. */
public final class FeedLargeCarouselBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private FeedLargeCarouselBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedLargeCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only lends layout params here; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_large_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedLargeCarouselBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id on the searched view's ID.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups, so a wrong root type throws
      // ClassCastException rather than the missing-ID error.
      return new FeedLargeCarouselBinding((LinearLayout) rootView, textTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
