/*
 * Wraps the feed_expanded layout with a CardView root: a header with image, title and view-all
 * text, plus three section views each bound through ExpandedSectionBinding. bind checks the four
 * header views, then each section in turn, throwing at the first missing ID. A section view that
 * is found but lacks one of its own nine views throws from ExpandedSectionBinding.bind instead,
 * naming that inner ID. A returned binding therefore holds every view of the card and of all three
 * sections.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

/** Feed card with a header and up to three item sections. */
public final class FeedExpandedBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View header;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewAll;

  /**
   * A nested binding over the view with ID expanded_section_1, not a plain view; its own fields
   * reach the section's children.
   */
  @NonNull
  public final ExpandedSectionBinding expandedSection1;

  @NonNull
  public final ExpandedSectionBinding expandedSection2;

  @NonNull
  public final ExpandedSectionBinding expandedSection3;

  private FeedExpandedBinding(@NonNull CardView rootView, @NonNull View header, @NonNull ImageView imageItem, @NonNull TextView textTitle, @NonNull TextView textViewAll, @NonNull ExpandedSectionBinding expandedSection1, @NonNull ExpandedSectionBinding expandedSection2, @NonNull ExpandedSectionBinding expandedSection3) {
    this.rootView = rootView;
    this.header = header;
    this.imageItem = imageItem;
    this.textTitle = textTitle;
    this.textViewAll = textViewAll;
    this.expandedSection1 = expandedSection1;
    this.expandedSection2 = expandedSection2;
    this.expandedSection3 = expandedSection3;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without a parent attachment; parent only lends layout params, and attachToParent
    // true needs it non-null.
    View root = inflater.inflate(R.layout.feed_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedExpandedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_item;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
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

      id = R.id.expanded_section_1;
      View expandedSection1View = ViewBindings.findChildViewById(rootView, id);
      if (expandedSection1View == null) {
        break missingId;
      }
      // Binding a section right after its lookup means a fault inside section 1 surfaces before
      // sections 2 and 3 are even searched.
      ExpandedSectionBinding expandedSection1 = ExpandedSectionBinding.bind(expandedSection1View);

      id = R.id.expanded_section_2;
      View expandedSection2View = ViewBindings.findChildViewById(rootView, id);
      if (expandedSection2View == null) {
        break missingId;
      }
      ExpandedSectionBinding expandedSection2 = ExpandedSectionBinding.bind(expandedSection2View);

      id = R.id.expanded_section_3;
      View expandedSection3View = ViewBindings.findChildViewById(rootView, id);
      if (expandedSection3View == null) {
        break missingId;
      }
      ExpandedSectionBinding expandedSection3 = ExpandedSectionBinding.bind(expandedSection3View);

      // The CardView cast runs only after all lookups and nested binds succeeded.
      return new FeedExpandedBinding((CardView) rootView, header, imageItem, textTitle, textViewAll, expandedSection1, expandedSection2, expandedSection3);
    }
    // id holds the last outer ID tried; inner section failures never reach here, as they throw
    // from the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
