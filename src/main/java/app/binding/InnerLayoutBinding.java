/*
 * Wraps the rating block include: bind casts the given root, and the constructor resolves the
 * title, the three rating labels and the hint.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenredor.R;

/**
 * The include bound by DetailScrollBinding.innerBinding (R.layout.inner_layout): the session's rating block.
 */
public final class InnerLayoutBinding {
  private final LinearLayout rootView;

  public final TextView ratingTitle;

  public final TextView firstRatingLabel;

  public final TextView secondRatingLabel;

  public final TextView thirdRatingLabel;

  public final TextView ratingHint;

  /**
   * requireViewById throws IllegalArgumentException for any absent id, so all five text views are
   * present after construction.
   */
  private InnerLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.ratingTitle = rootView.requireViewById(R.id.rating_title);
    this.firstRatingLabel = rootView.requireViewById(R.id.first_rating_label);
    this.secondRatingLabel = rootView.requireViewById(R.id.second_rating_label);
    this.thirdRatingLabel = rootView.requireViewById(R.id.third_rating_label);
    this.ratingHint = rootView.requireViewById(R.id.rating_hint);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate here; the caller passes the included view, which must be a LinearLayout or
   * the cast throws.
   */
  public static InnerLayoutBinding bind(View rootView) {
    return new InnerLayoutBinding((LinearLayout) rootView);
  }
}
