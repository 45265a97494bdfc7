package at.intros.api.models

/**
 * A banner ad of the event. [contentType] says what a tap opens ("thing", "session" or "url"), [contentId] which
 * one; [name] is the ad's title.
 */
data class BannerAdInfo(
    val id: Long,
    val location: AdLocation?,
    val contentType: String?,
    val contentId: String?,
    val name: String?,
    val imageUrl: String?,
    val url: String?,
)
