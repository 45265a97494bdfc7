/*
 * Inflates R.layout.user_item and holds typed references to its child views, each looked up once
 * when the binding is built. inflate creates the view tree and adds it to the parent only on
 * request. The constructor then resolves every child through find, so a layout lacking any of
 * these ids fails at once rather than on first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenredor.R;

import views.ViewLookup;

/** Typed references for R.layout.user_item, a person found by the global search. */
public final class UserItemBinding {
  private final LinearLayout rootLayout;
  public final ImageView picture;
  public final TextView name;
  public final TextView headline;
  public final TextView defaultMeetingLocation;
  public final View locationSeparator;
  public final View locationIcon;
  public final TextView location;
  public final View divider;

  private UserItemBinding(LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
    picture = find(rootLayout, R.id.user_item_picture);
    name = find(rootLayout, R.id.user_item_name);
    headline = find(rootLayout, R.id.user_item_headline);
    defaultMeetingLocation = find(rootLayout, R.id.user_item_meeting_location);
    locationSeparator = find(rootLayout, R.id.user_item_location_separator);
    locationIcon = find(rootLayout, R.id.user_item_location_icon);
    location = find(rootLayout, R.id.user_item_location);
    divider = find(rootLayout, R.id.user_item_divider);
  }

  /**
   * Throws NullPointerException naming the missing id's resource name when the lookup returns
   * null. The view type is taken from the field the result is assigned to.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewLookup.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static UserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent;
    // the root is then added by hand when asked.
    View root = inflater.inflate(R.layout.user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new UserItemBinding((LinearLayout) root);
  }
}
