package com.zenredor.ui.main.other.bannerAd

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.images.ImageLoader
import app.images.ImageScaleType
import at.intros.api.models.AdLocation
import at.intros.api.models.BannerAdInfo
import app.util.dp

/**
 * A banner ad: the picture and title of the next ad of a location. A tap is logged and opens what
 * the ad points at: a thing's profile, a session, or its link.
 */
class BannerAdView(
    private val getNextAd: (AdLocation) -> BannerAdInfo?,
    private val logAdClicked: (BannerAdInfo) -> Unit,
    private val openThingProfile: (String) -> Unit,
    private val openSessionDetails: (String) -> Unit,
    private val openLink: (String?, String?) -> Unit,
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
    backgroundColor: Int,
) : LinearLayout(context, attrs, defStyle) {
    private val placeholderColor = backgroundColor
    val image = ImageView(context)
    val title = TextView(context)

    init {
        orientation = VERTICAL
        setPadding(16.dp, 8.dp, 16.dp, 8.dp)
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, 120.dp))
        addView(title)
    }

    /** Shows the location's next ad; without one the view is hidden. */
    fun showNextAd(location: AdLocation) {
        val ad = getNextAd(location)
        visibility = if (ad == null) View.GONE else View.VISIBLE
        if (ad == null) return
        title.text = ad.name
        ImageLoader.loadWithPlaceholder(image, ad.imageUrl, ImageScaleType.FIT_CENTER, false, placeholderColor)
        setOnClickListener {
            logAdClicked(ad)
            when (ad.contentType) {
                "thing" -> ad.contentId?.let(openThingProfile)
                "session" -> ad.contentId?.let(openSessionDetails)
                else -> openLink(ad.url, ad.name)
            }
        }
    }
}
