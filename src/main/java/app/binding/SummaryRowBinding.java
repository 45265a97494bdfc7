/*
 * Binds a row view whose LinearLayout root holds title, value and status texts. There is no
 * inflate method, so bind takes a view inflated elsewhere and throws a NullPointerException naming
 * the first missing id, checking in the order title, value, status.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class SummaryRowBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final LinearLayout row;

  public final TextView valueText;

  public final TextView statusText;

  private SummaryRowBinding(LinearLayout rootView, TextView titleText,
      LinearLayout row, TextView valueText, TextView statusText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.row = row;
    this.valueText = valueText;
    this.statusText = statusText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SummaryRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.summary_row_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // row is the root itself, obtained by cast, so row and getRoot() return the same
      // LinearLayout. A root of any other type throws ClassCastException here, before value_text
      // is checked.
      LinearLayout row = (LinearLayout) rootView;

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.summary_row_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new SummaryRowBinding((LinearLayout) rootView, titleText, row, valueText, statusText);
    }
    // Only the id that broke out of the block is named; later ids stay unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
