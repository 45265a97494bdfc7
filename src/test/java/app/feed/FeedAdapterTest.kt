package app.feed

import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import entity.BlockContent
import entity.BlockEntity
import entity.BlockItemEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedAdapterTest {
    private val item = listOf(BlockItemEntity(id = 1))

    private fun block(type: String?, style: String? = null, layout: String? = null, items: List<BlockItemEntity> = item) =
        BlockEntity(BlockContent(id = 1, type = type, style = style, layout = layout), items)

    @Test
    fun rowTypeFollowsTheBlockAndItsItems() {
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
        assertEquals(listOf(0, 3, 4, 2, 5, 7, 8, 2, 6, 1, -1), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        assertThrows(IllegalStateException::class.java) { adapter.onCreateViewHolder(parent, -1) }
    }
}
