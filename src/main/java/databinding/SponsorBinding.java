/*
 * Binds the three views of the sponsor include under a LinearLayout root. bind looks each one up
 * in turn inside a labeled block. The first missing view breaks out with its ID still held in id,
 * and the code after the block turns that ID into a resource name for the exception.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

/**
 * The sponsor include (R.layout.sponsor) of SessionItemBinding and MainContentBinding.
 */
public final class SponsorBinding {
  /**
   * bind casts its root to LinearLayout, so only that root type is accepted.
   */
  private final LinearLayout rootView;

  public final TextView sponsorLabel;

  public final TextView sponsorName;

  public final ImageView sponsorImage;

  private SponsorBinding(LinearLayout rootView, TextView sponsorLabel, TextView sponsorName, ImageView sponsorImage) {
    this.rootView = rootView;
    this.sponsorLabel = sponsorLabel;
    this.sponsorName = sponsorName;
    this.sponsorImage = sponsorImage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SponsorBinding bind(View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.sponsor_label;
      TextView sponsorLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLabel == null) {
        break missingId;
      }

      id = R.id.sponsor_name;
      TextView sponsorName = ViewBindings.findChildViewById(rootView, id);
      if (sponsorName == null) {
        break missingId;
      }

      id = R.id.sponsor_image;
      ImageView sponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (sponsorImage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; returning here skips the throw below.
      return new SponsorBinding((LinearLayout) rootView, sponsorLabel, sponsorName, sponsorImage);
    }
    // Runs only after a break; a missing sponsor_name, for example, leaves id at
    // R.id.sponsor_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
