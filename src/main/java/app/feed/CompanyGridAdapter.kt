/*
 * Draws a company grid card: the block's background colour, the logo or the initials from imageUrl
 * and name, and the name as title in the secondary colour.
 */
package app.feed

import android.view.View
import app.binding.ImageCardBinding
import app.util.loadImageOrInitials
import app.util.setTextOrHide
import com.zenredor.R
import entity.BlockItemEntity

/** A company grid: logo or initials with the name below. */
class CompanyGridAdapter(
    items: List<BlockItemEntity>,
    private val backgroundColor: Int,
    private val secondaryColor: Int,
    onItemClicked: (BlockItemEntity) -> Unit
) : BlockItemAdapter(items, onItemClicked) {

    override fun bind(binding: ImageCardBinding, item: BlockItemEntity) {
        binding.root.setBackgroundColor(backgroundColor)
        binding.image.loadImageOrInitials(item.imageUrl, item.name, R.dimen.initials_text_size)
        binding.titleText.setTextColor(secondaryColor)
        binding.titleText.setTextOrHide(item.name)
        // A company card uses no subtitle, icon or divider, so all three are hidden.
        binding.subtitleText.visibility = View.GONE
        binding.icon.visibility = View.GONE
        binding.divider.visibility = View.GONE
    }
}
