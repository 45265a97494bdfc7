/*
 * Gives typed access to a divider, a text view and a row container in the list_row layout. inflate
 * builds the layout unattached, optionally adds it, and hands the root to bind. bind checks the
 * three ids in order and throws naming the first that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenredor.R;

import views.ViewLookup;

public final class ListRowBinding {
  private final ConstraintLayout rootView;

  public final View dividerView;

  public final TextView rowTitle;

  public final LinearLayout rowLayout;

  private ListRowBinding(ConstraintLayout rootView, View dividerView,
      TextView rowTitle, LinearLayout rowLayout) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.rowTitle = rowTitle;
    this.rowLayout = rowLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListRowBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewLookup.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // rowTitle is found through the subtitleText id, not an id of its own name, so list_row must
      // declare its text view as subtitleText for bind to succeed.
      id = R.id.subtitleText;
      TextView rowTitle = ViewLookup.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      id = R.id.rowLayout;
      LinearLayout rowLayout = ViewLookup.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      // Once all three lookups have passed, the root cast is the last check, and it throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ListRowBinding((ConstraintLayout) rootView, dividerView, rowTitle, rowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
