/*
 * Wraps the feed_carousel layout with a LinearLayout root: a title area, its title and view-all
 * texts, and a RecyclerView. inflate creates the root without attaching, adds it to parent when
 * asked, and calls bind, which finds the four views in order and throws at the first missing ID
 * with its resource name.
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

/** Feed row of a titled list of items: profiles, companies or links. */
public final class FeedCarouselBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class with this ID passes.
   */
  @NonNull
  public final View titleContainer;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewAll;

  @NonNull
  public final RecyclerView recyclerView;

  private FeedCarouselBinding(@NonNull LinearLayout rootView, @NonNull View titleContainer, @NonNull TextView textTitle, @NonNull TextView textViewAll, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.textTitle = textTitle;
    this.textViewAll = textViewAll;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used for layout params only; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.feed_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id on the view just searched and jumps past the return to the
    // throw.
    missingId: {
      id = R.id.title_container;
      View titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_view_all;
      TextView textViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewAll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast last, after all four lookups.
      return new FeedCarouselBinding((LinearLayout) rootView, titleContainer, textTitle, textViewAll, recyclerView);
    }
    // For example a layout without recycler_view yields a message ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
