/*
 * Wraps the feed_small_carousel layout, a LinearLayout root with a title TextView and a
 * RecyclerView. inflate inflates it unattached, adds it to parent on request and binds it; bind
 * finds text_title and then recycler_view, throwing a NullPointerException with the first missing
 * name.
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

/** Feed row of a carousel of small banners. */
public final class FeedSmallCarouselBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private FeedSmallCarouselBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedSmallCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value the layout root; with attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.feed_small_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedSmallCarouselBinding bind(@NonNull View rootView) {
    int id;
    // After a failed lookup the break skips the return, and id still names the view that was not
    // found.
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

      // Casting to LinearLayout comes last; any other root type throws ClassCastException.
      return new FeedSmallCarouselBinding((LinearLayout) rootView, textTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
