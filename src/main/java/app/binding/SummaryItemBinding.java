/*
 * Gives typed access to two texts, an icon and a guideline in the summary_item layout. inflate
 * builds the layout unattached, optionally adds it to parent, and passes the root to bind. bind
 * checks the four ids in order and throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenredor.R;

import views.ViewLookup;

public final class SummaryItemBinding {
  private final ConstraintLayout rootView;

  public final TextView labelText;

  public final ImageView valueIcon;

  public final TextView valueText;

  public final Guideline centerGuide;

  private SummaryItemBinding(ConstraintLayout rootView, TextView labelText,
      ImageView valueIcon, TextView valueText, Guideline centerGuide) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueIcon = valueIcon;
    this.valueText = valueText;
    this.centerGuide = centerGuide;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SummaryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SummaryItemBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // labelText and valueText come from the titleText and subtitleText ids, so failure messages
      // name those ids rather than the field names.
      id = R.id.titleText;
      TextView labelText = ViewLookup.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueIcon;
      ImageView valueIcon = ViewLookup.findChildViewById(rootView, id);
      if (valueIcon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView valueText = ViewLookup.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // centerGuide is required even though it only positions other views, so a layout without it
      // fails bind.
      id = R.id.centerGuide;
      Guideline centerGuide = ViewLookup.findChildViewById(rootView, id);
      if (centerGuide == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A non-ConstraintLayout root fails
      // with ClassCastException here.
      return new SummaryItemBinding((ConstraintLayout) rootView, labelText, valueIcon, valueText,
          centerGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
