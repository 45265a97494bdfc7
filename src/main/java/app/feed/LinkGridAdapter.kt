/*
 * Draws a link tile: the card background in the link colour, a tinted icon in place of the
 * picture, and the title in the text colour.
 */
package app.feed

import android.view.View
import app.binding.ImageCardBinding
import app.images.ImageLoader
import app.images.ImageScaleType
import app.util.setTextOrHide
import com.zenredor.R
import entity.BlockItemEntity

/** A grid of links: a tinted icon on the link colour and the link's title. */
class LinkGridAdapter(
    items: List<BlockItemEntity>,
    private val iconColor: Int,
    private val linkColor: Int,
    private val textColor: Int,
    onItemClicked: (BlockItemEntity) -> Unit
) : BlockItemAdapter(items, onItemClicked) {

    override fun bind(binding: ImageCardBinding, item: BlockItemEntity) {
        binding.root.setBackgroundColor(linkColor)
        // The item's picture goes into the small icon view, shown centre-inside; ic_link shows
        // until it loads and stays when there is none or it fails.
        ImageLoader.loadImage(binding.icon, item.imageUrl, ImageScaleType.NONE, false, R.drawable.ic_link, true)
        // The tint applies to whichever drawable ends up shown, the default link icon included.
        binding.icon.setColorFilter(iconColor)
        binding.titleText.setTextColor(textColor)
        binding.titleText.setTextOrHide(item.title)
        binding.image.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.divider.visibility = View.GONE
    }
}
