/*
 * Draws a small banner card in a carousel: the picture fitted inside the image view, the title in
 * the secondary colour and the divider coloured as a bar, without subtitle or icon.
 */
package app.feed

import android.view.View
import app.binding.ImageCardBinding
import app.images.ImageLoader
import app.images.ImageScaleType
import app.util.setTextOrHide
import entity.BlockItemEntity

/** A carousel of small banners: picture, title and a coloured bar. */
class SmallBannerCarouselAdapter(
    items: List<BlockItemEntity>,
    private val fallbackImage: Int?,
    private val secondaryColor: Int,
    private val barColor: Int,
    onItemClicked: (BlockItemEntity) -> Unit
) : BlockItemAdapter(items, onItemClicked) {

    override fun bind(binding: ImageCardBinding, item: BlockItemEntity) {
        // A non-null fallbackImage shows while the picture downloads and remains if it cannot be
        // read.
        ImageLoader.loadImage(binding.image, item.imageUrl, ImageScaleType.FIT_CENTER, false, fallbackImage, true)
        binding.titleText.setTextColor(secondaryColor)
        binding.titleText.setTextOrHide(item.title)
        binding.divider.setBackgroundColor(barColor)
        binding.subtitleText.visibility = View.GONE
        binding.icon.visibility = View.GONE
    }
}
