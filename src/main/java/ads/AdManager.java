package ads;

import java.util.Map;
import java.util.WeakHashMap;

import at.intros.api.models.AdLocation;
import com.zenredor.ui.main.other.bannerAd.BannerAdView;

/** Keeps the banner views of the screens by location; a registered view shows its location's next ad. */
public final class AdManager {
    public static final AdManager companion = new AdManager();

    private final Map<BannerAdView, AdLocation> views = new WeakHashMap<>();

    private AdManager() {
    }

    public void registerAdView(AdLocation location, BannerAdView view) {
        views.put(view, location);
        view.showNextAd(location);
    }
}
