package tracking

import app.network.JsonApi
import at.intros.api.models.BannerAdInfo
import org.json.JSONObject
import javax.inject.Inject

/** Sends the user's banner views and taps to the backend's tracking endpoint. */
class CdpTrackingBannerAddsUseCase @Inject constructor(private val api: JsonApi) {
    suspend fun trackBannerAd(banner: BannerAdInfo) = track("banner_click", banner)

    suspend fun trackBannerShown(banner: BannerAdInfo) = track("banner_shown", banner)

    private suspend fun track(event: String, banner: BannerAdInfo) {
        runCatching { api.post("tracking", JSONObject().put("event", event).put("banner_id", banner.id)) }
    }
}

/** Sends the screens the user opens to the backend's tracking endpoint. */
class CdpTrackingScreenViewUseCase @Inject constructor(private val api: JsonApi) {
    suspend fun trackScreenView(id: Long) {
        runCatching { api.post("tracking", JSONObject().put("event", "screen_view").put("id", id)) }
    }
}
