/*
 * Binds the session row layout and verifies its required children before building the binding.
 * bind looks up eight ids in order inside a labelled block and breaks at the first null, so id
 * names the missing view in the thrown exception. The sponsor include is wrapped with
 * SponsorBinding.bind. The divider is resolved separately in the constructor. inflate only creates
 * the view unattached, attaches it on request, and defers to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;
import databinding.SponsorBinding;

/**
 * The agenda session row (R.layout.session_item), bound by PlayerPanelBinding.toolbarBinding.
 */
public final class SessionItemBinding {
  private final LinearLayout rootView;

  public final TextView nameText;

  public final TextView dateText;

  public final TextView timeText;

  public final TextView locationText;

  public final TextView attendeesText;

  public final TextView trackText;

  public final View accentBar;

  /**
   * This nested binding wraps the sponsor include, so that include's views are reached through
   * this field.
   */
  public final SponsorBinding sponsorBinding;

  /** The line under the row (the global search's rows draw it). */
  public final View divider;

  /**
   * Receives the views bind has already found; divider is not among the arguments and is looked up
   * here instead.
   */
  private SessionItemBinding(LinearLayout rootView, TextView nameText, TextView dateText, TextView timeText, TextView locationText, TextView attendeesText, TextView trackText, View accentBar, SponsorBinding sponsorBinding) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.locationText = locationText;
    this.attendeesText = attendeesText;
    this.trackText = trackText;
    this.accentBar = accentBar;
    this.sponsorBinding = sponsorBinding;
    // findViewById returns null when session_item_divider is absent, so divider may be null while
    // bind guarantees every other field.
    this.divider = rootView.findViewById(R.id.session_item_divider);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null.
   */
  public static SessionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.session_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SessionItemBinding bind(View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id that was not
    // found.
    int id;
    // Normal completion returns from inside the block; falling out of it means a lookup failed.
    // For example, if location_text is missing, the first three views are found, id becomes
    // R.id.location_text, that lookup returns null, and the break keeps that id.
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.attendees_text;
      TextView attendeesText = ViewBindings.findChildViewById(rootView, id);
      if (attendeesText == null) {
        break missingId;
      }

      id = R.id.track_text;
      TextView trackText = ViewBindings.findChildViewById(rootView, id);
      if (trackText == null) {
        break missingId;
      }

      id = R.id.accent_bar;
      View accentBar = ViewBindings.findChildViewById(rootView, id);
      if (accentBar == null) {
        break missingId;
      }

      id = R.id.sponsor;
      // Only the include's root is checked here; its inner views are left to SponsorBinding.bind.
      View sponsorBindingView = ViewBindings.findChildViewById(rootView, id);
      if (sponsorBindingView == null) {
        break missingId;
      }
      SponsorBinding sponsorBinding = SponsorBinding.bind(sponsorBindingView);

      // Reached only after all eight lookups succeed; the root must be a LinearLayout.
      return new SessionItemBinding((LinearLayout) rootView, nameText, dateText, timeText, locationText, attendeesText, trackText, accentBar, sponsorBinding);
    }
    // getResourceName converts the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
