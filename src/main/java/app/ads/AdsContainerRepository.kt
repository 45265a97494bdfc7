/*
 * Holds the banner list from the ads endpoint in memory and deals banners out per location in
 * turn. fetchAds replaces the list only on a successful response, so before it or after a failure
 * every query finds none. getBannerAd filters by location and picks by a per-location call counter
 * modulo the match count: with three banners, calls return the first, second, third, then the
 * first again.
 */
package app.ads

import app.network.JsonApi
import at.intros.api.models.AdLocation
import at.intros.api.models.BannerAdInfo
import javax.inject.Inject
import javax.inject.Singleton

/** The event's banner ads, by location; each location shows its banners in turn. */
@Singleton
class AdsContainerRepository @Inject constructor(private val api: JsonApi) {
    private var banners: List<BannerAdInfo> = emptyList()
    private val shown = HashMap<AdLocation, Int>()
    private val saved = ArrayList<BannerAdInfo>()

    suspend fun fetchAds() {
        val response = api.get("ads")
        if (!response.isSuccessful) return
        val ads = response.jsonArray()
        banners = List(ads.length()) { i ->
            val ad = ads.getJSONObject(i)
            // A missing key gives null instead of optString's empty string.
            fun text(key: String) = ad.optString(key).takeIf { ad.has(key) }
            BannerAdInfo(
                ad.getLong("id"),
                AdLocation.entries.firstOrNull { it.name == ad.optString("location") },
                text("content_type"), text("content_id"), text("name"), text("image_url"), text("url")
            )
        }
    }

    fun isAdEnabled(location: AdLocation): Boolean = banners.any { it.location == location }

    /** The next banner of [location], or null when it has none. */
    fun getBannerAd(location: AdLocation): BannerAdInfo? {
        val atLocation = banners.filter { it.location == location }
        if (atLocation.isEmpty()) return null
        val index = shown.getOrDefault(location, 0)
        shown[location] = index + 1
        return atLocation[index % atLocation.size]
    }

    /** Keeps the banner the user opened. */
    fun saveBannerAd(id: Long, contentType: String, name: String) {
        banners.firstOrNull { it.id == id && it.contentType == contentType && it.name == name }?.let { saved.add(it) }
    }
}
