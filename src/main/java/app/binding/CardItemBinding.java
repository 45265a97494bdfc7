/*
 * Binds a card view whose root is a CardView, exposing its image, its badge image and the card
 * itself. There is no inflate method, so callers pass an already inflated view to bind, which
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class CardItemBinding {
  private final CardView rootView;

  public final ImageView image;

  public final CardView cardView;

  public final ImageView badgeImage;

  private CardItemBinding(CardView rootView, ImageView image,
      CardView cardView, ImageView badgeImage) {
    this.rootView = rootView;
    this.image = image;
    this.cardView = cardView;
    this.badgeImage = badgeImage;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static CardItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card_item_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The card field is the root itself, so it is taken by cast rather than looked up. A root
      // that is not a CardView fails here with ClassCastException, before badge_image is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      return new CardItemBinding((CardView) rootView, image, cardView, badgeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
