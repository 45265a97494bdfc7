/*
 * Checks how FeedAdapter maps feed entries to view types, and how several of its holders bind,
 * without an activity. Holders are created against a bare FrameLayout and laid out by hand at 800
 * px wide. The same checks cover ExtensionAdapter tiles, including a holder rebound with different
 * data. Every adapter callback is a no-op, because no clicks are tested.
 */
package app.feed

import android.util.TypedValue
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import app.ui.session.ExtensionAdapter
import com.zenredor.R
import model.Extension
import org.robolectric.RuntimeEnvironment
import entity.BlockContent
import entity.BlockEntity
import entity.BlockItemEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedAdapterTest {
    /**
     * One item by default, so a case only passes items when it needs an empty list or named
     * entries.
     */
    private val item = listOf(BlockItemEntity(id = 1))

    private fun block(type: String?, style: String? = null, layout: String? = null, items: List<BlockItemEntity> = item) =
        BlockEntity(BlockContent(id = 1, type = type, style = style, layout = layout), items)

    @Test
    fun rowTypeFollowsTheBlockAndItsItems() {
        // All three constructor callbacks do nothing; the last one returns null.
        val adapter = FeedAdapter({ _, _, _, _, _, _, _, _ -> }, {}, { null })
        adapter.setData(
            listOf(
                "https://example.com/banner.png",
                block("profile", "user_image_only", "row"),
                block("profile", "company_image_only", "row"),
                block("profile", "company_image_only", "grid"),
                block("link", layout = "large_carousel"),
                block("banner", layout = "small_carousel"),
                block("banner", layout = "large_carousel"),
                block("banner", layout = "single"),
                block("banner", layout = "single", items = emptyList()),
                block("card", items = emptyList()),
                42
            )
        )
        // Traced from the list: string 0, user-image row profile 3, company row 4, company grid 2,
        // link large carousel 5, banner small carousel 7, banner large carousel 8, single banner
        // with items 2, single banner without items 6, empty card 1, and 42 gives -1. So the items
        // and the layout both matter. For example, a single banner changes from 2 to 6 when its
        // items are empty.
        assertEquals(listOf(0, 3, 4, 2, 5, 7, 8, 2, 6, 1, -1), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // -1 has no holder, so creating one throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { adapter.onCreateViewHolder(parent, -1) }
    }

    @Test
    fun cardIconWalletTileAndBothSpeakersShow() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Exact 800 px width and unspecified height (spec 0), then layout at the measured height,
        // so child positions and inner RecyclerView children exist.
        fun View.laidOut() = apply { measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), 0); layout(0, 0, 800, measuredHeight) }
        val adapter = FeedAdapter({ _, _, _, _, _, _, _, _ -> }, {}, { null })
        adapter.setData(listOf(block("card", items = emptyList()), block("profile", "user_image_only", "row", listOf(BlockItemEntity(1, name = "Ada"), BlockItemEntity(3, name = "Alan"))),
            block("link", items = listOf(BlockItemEntity(1, title = "Map"), BlockItemEntity(2, title = "Main stage track"))), block("banner", layout = "single", items = emptyList())))
        // Type 1 builds the collapsed holder, bound here to the card block at position 0.
        val card = (adapter.createViewHolder(parent, 1).also { adapter.bindViewHolder(it, 0) } as FeedAdapter.FeedViewHolder.FeedCollapsedViewHolder).binding
        card.root.laidOut()
        // the icon's tinted backdrop shows, beside the title
        assertNotNull(card.iconImage.background)
        // The title's left edge at or past the icon's right edge means the two sit side by side,
        // not stacked.
        assertTrue(card.titleText.left >= card.iconImage.right)
        val speakers = (adapter.createViewHolder(parent, 3).also { adapter.bindViewHolder(it, 1) } as FeedAdapter.FeedViewHolder.FeedProfileViewHolder).binding
        // Laying out the root lets the inner RecyclerView attach both profile items as children.
        assertEquals(2, speakers.root.laidOut().let { speakers.recyclerView.childCount })
        // the link grid's cells are equally wide, and the banner shows a placeholder for its picture
        val links = (adapter.createViewHolder(parent, 5).also { adapter.bindViewHolder(it, 2) } as FeedAdapter.FeedViewHolder.FeedLinksViewHolder).binding
        // The widths are compared as floats with a 2 px tolerance, which leaves room for rounding
        // when the row width is split between cells.
        links.root.laidOut().let { assertEquals(links.recyclerView.getChildAt(0).width.toFloat(), links.recyclerView.getChildAt(1).width.toFloat(), 2f) }
        assertTrue(links.recyclerView.getChildAt(0).findViewById<View>(R.id.icon).width > 1) // a link without a picture shows the link glyph, not a 1 px colour
        // Type 6 is the single banner without items; it must still show a drawable.
        assertNotNull((adapter.createViewHolder(parent, 6).also { adapter.bindViewHolder(it, 3) } as FeedAdapter.FeedViewHolder.FeedStaticBannerViewHolder).binding.imageBanner.drawable)
        val tiles = ExtensionAdapter {}.apply { setExtensions(arrayListOf(Extension("Ticket wallet", "ticket_wallet", null, "wallet", null))) }
        // bindItem is called directly, outside any RecyclerView, to check that the wallet tile
        // gets a badge drawable.
        assertNotNull(tiles.onCreateViewHolder(parent, 0).also { tiles.bindItem(it, 0) }.binding.badge.drawable)
    }

    @Test
    fun aReboundCompanyGridIsSpacedOnceAndARecycledTileShowsTheWalletBadge() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val adapter = FeedAdapter({ _, _, _, _, _, _, _, _ -> }, {}, { null })
        adapter.setData(listOf(block("profile", "company_image_only", "row"),
            BlockEntity(BlockContent(id = 2, type = "profile", style = "company_image_only", layout = "row", gridSize = 1), item)))
        val grid = adapter.createViewHolder(parent, 4).also { adapter.bindViewHolder(it, 0) }
        adapter.bindViewHolder(grid, 1)
        // The holder is bound twice with company blocks, the second with gridSize 1. Exactly one
        // item decoration must remain, not one added per bind.
        assertEquals(1, (grid as FeedAdapter.FeedViewHolder.FeedCompanyViewHolder).binding.recyclerView.itemDecorationCount)

        val tiles = ExtensionAdapter {}.apply { setExtensions(arrayListOf(Extension("Scanned sessions", "session_scan", null, "scan", null),
            Extension("Ticket wallet", "ticket_wallet", null, "wallet", null))) }
        // The same holder is bound first to the scan tile, then to the wallet tile. The badge must
        // end as ic_wallet, 23 dp wide in pixels, with nothing left from the first bind.
        val badge = tiles.onCreateViewHolder(parent, 0).also { tiles.bindItem(it, 0); tiles.bindItem(it, 1) }.binding.badge
        assertEquals(R.drawable.ic_wallet, shadowOf(badge.drawable).createdFromResId)
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, badge.resources.displayMetrics).toInt(), badge.layoutParams.width)
    }
}
