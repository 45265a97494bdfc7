/*
 * Binds the image row layout and checks each required child before building the binding. bind
 * walks five ids in a fixed order inside a labelled block, and the first lookup that returns null
 * breaks out of it. Because the id variable still holds that id, the thrown message names exactly
 * the missing view. inflate only creates the view and then defers to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

/** Extension tile: badge picture, label and arrow icon, with a divider below. */
public final class ImageRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View container;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  /**
   * Receives views that bind has already checked, so every field is non-null, matching the
   * annotations.
   */
  private ImageRowBinding(@NonNull LinearLayout rootView, @NonNull View container, @NonNull ImageView badge, @NonNull TextView label, @NonNull ImageView icon, @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.badge = badge;
    this.label = label;
    this.icon = icon;
    this.divider = divider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached; when attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRowBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    // Every success path returns inside the block, so reaching the code after it means a lookup
    // failed. For example, if tile_badge is absent, container is found, id becomes
    // R.id.tile_badge, that lookup returns null, and the break leaves id at that value.
    missingId: {
      id = R.id.tile_container;
      // ViewBindings.findChildViewById searches the root's children and not the root itself, so
      // these ids must sit below the LinearLayout.
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tile_badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.tile_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tile_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tile_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast requires the root to be a
      // LinearLayout.
      return new ImageRowBinding((LinearLayout) rootView, container, badge, label, icon, divider);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
