/*
 * Holds the views of the attendee row layout, looked up once when inflate constructs the binding.
 * There is no bind method, so a row is obtained only by inflating it here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

/** A meeting attendee's row: picture, "Name (status)", headline and an arrow. */
public final class ItemAttendeeBinding {
  private final LinearLayout rootView;

  public final ImageView participantImage;
  public final TextView nameText;
  public final TextView infoText;
  public final ImageView arrowIcon;

  private ItemAttendeeBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Each result of findChildViewById is stored exactly as returned, so a field is null when the
    // layout lacks its id.
    participantImage = ViewBindings.findChildViewById(rootView, R.id.participant_image);
    nameText = ViewBindings.findChildViewById(rootView, R.id.attendee_name_text);
    infoText = ViewBindings.findChildViewById(rootView, R.id.attendee_info_text);
    arrowIcon = ViewBindings.findChildViewById(rootView, R.id.attendee_arrow_icon);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null.
   */
  public static ItemAttendeeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_attendee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout root must be a LinearLayout or the cast throws ClassCastException.
    return new ItemAttendeeBinding((LinearLayout) root);
  }
}
