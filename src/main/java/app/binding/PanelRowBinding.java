package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

/**
 * The sponsor include (R.layout.sponsor) bound by MainContentBinding.toolbarBinding; the same layout as
 * databinding.SponsorBinding, whose sponsorLabel is sponsorTitle here.
 */
public final class PanelRowBinding {
  private final LinearLayout rootView;

  public final TextView sponsorTitle;

  public final TextView sponsorName;

  public final ImageView sponsorImage;

  private PanelRowBinding(LinearLayout rootView, TextView sponsorTitle, TextView sponsorName, ImageView sponsorImage) {
    this.rootView = rootView;
    this.sponsorTitle = sponsorTitle;
    this.sponsorName = sponsorName;
    this.sponsorImage = sponsorImage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PanelRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.sponsor_label;
      TextView sponsorTitle = ViewBindings.findChildViewById(rootView, id);
      if (sponsorTitle == null) {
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

      return new PanelRowBinding((LinearLayout) rootView, sponsorTitle, sponsorName, sponsorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
