/*
 * Binds the review_form layout. Its NestedScrollView root contains a submit button, a text input,
 * title, subtitle and count texts, a rating container, a rating bar, a separator and a
 * RecyclerView. inflate builds the tree and calls bind, which checks the nine children in a fixed
 * order and returns the binding only when all of them are present. On the first missing child it
 * stops and throws a NullPointerException carrying that id's resource name. The binding holds only
 * final references to the views, so it mirrors the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class ReviewFormBinding {
  private final NestedScrollView rootView;

  public final AppCompatButton submitButton;

  public final AppCompatEditText input;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final ConstraintLayout ratingContainer;

  public final AppCompatRatingBar ratingBar;

  public final View separator;

  public final RecyclerView recyclerView;

  public final AppCompatTextView countText;

  private ReviewFormBinding(NestedScrollView rootView,
      AppCompatButton submitButton, AppCompatEditText input,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      ConstraintLayout ratingContainer, AppCompatRatingBar ratingBar,
      View separator, RecyclerView recyclerView,
      AppCompatTextView countText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.input = input;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.ratingContainer = ratingContainer;
    this.ratingBar = ratingBar;
    this.separator = separator;
    this.recyclerView = recyclerView;
    this.countText = countText;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params for the NestedScrollView root during inflation even when the
   * root is not attached. Setting attachToParent to true with a null parent fails at addView.
   */
  public static ReviewFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.review_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReviewFormBinding bind(View rootView) {
    int id;
    // Each lookup assigns id first, so after a break the code below reports exactly the id that
    // failed. For example, if rating_bar is missing, submit_button through rating_container pass,
    // the message names rating_bar, and the later ids are never checked.
    missingId: {
      id = R.id.submit_button;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.review_form_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.review_form_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.rating_container;
      ConstraintLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.separator;
      // separator is typed as a plain View, so it matches whatever view carries this id.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other type throws
      // ClassCastException.
      return new ReviewFormBinding((NestedScrollView) rootView, submitButton, input, titleText,
          subtitleText, ratingContainer, ratingBar, separator, recyclerView, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
