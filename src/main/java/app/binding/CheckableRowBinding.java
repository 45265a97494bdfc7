/*
 * Gives typed access to the views of the checkable_row layout, whose root is a FrameLayout.
 * inflate builds the layout unattached, optionally adds it to parent, and passes the root to bind.
 * bind checks the two child ids in order and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.zenredor.R;

import views.ViewLookup;

public final class CheckableRowBinding {
  private final FrameLayout rootLayout;

  public final FrameLayout contentFrame;

  public final CheckBox selectCheckBox;

  public final View dividerView;

  private CheckableRowBinding(FrameLayout rootLayout, FrameLayout contentFrame,
      CheckBox selectCheckBox, View dividerView) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.selectCheckBox = selectCheckBox;
    this.dividerView = dividerView;
  }

  public FrameLayout getRoot() {
    return rootLayout;
  }

  public static CheckableRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckableRowBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // contentFrame is not looked up by id; it is the root itself, so contentFrame and getRoot()
      // return the same object. A root that is not a FrameLayout fails here with
      // ClassCastException before any id is checked.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.selectCheckBox;
      CheckBox selectCheckBox = ViewLookup.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewLookup.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new CheckableRowBinding((FrameLayout) rootView, contentFrame, selectCheckBox,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
