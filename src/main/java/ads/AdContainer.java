package ads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.AdLocation;
import com.zenredor.ui.main.other.bannerAd.BannerAdView;

/** The slot that holds a banner in a list: itemView is the row that the list shows. */
public final class AdContainer {
    public final FrameLayout itemView;
    public final AdLocation location;

    public AdContainer(BannerAdView bannerAdView, AdLocation location) {
        this.location = location;
        itemView = new FrameLayout(bannerAdView.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.addView(bannerAdView);
    }

    /** The slot's background, a colour resource. */
    public void setLayoutResource(int resource) {
        itemView.setBackgroundResource(resource);
    }
}
