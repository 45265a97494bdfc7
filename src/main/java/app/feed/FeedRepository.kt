/*
 * Fetches the chosen event's home feed and turns its JSON into a HomeFeed. Rows start with the
 * optional banner URL, then one BlockEntity per block, built by block with items from item; tiles
 * go to a separate list. A failed response throws IOException, and a block or item without an id
 * throws from getLong, failing the whole load.
 */
package app.feed

import app.network.JsonApi
import com.zenredor.App
import entity.BlockContent
import entity.BlockEntity
import entity.BlockItemEntity
import org.json.JSONObject
import model.Extension
import java.io.IOException
import javax.inject.Inject

/**
 * The current event's home feed from the backend: the rows, that is its banner image URL, if any,
 * followed by its blocks, in the order FeedAdapter shows them; and its extension tiles.
 */
class FeedRepository @Inject constructor(private val api: JsonApi) {

    /**
     * rows mixes types: a String for the banner URL and a BlockEntity for each block, in display
     * order.
     */
    class HomeFeed(val rows: List<Any>, val extensions: ArrayList<Extension>)

    suspend fun loadFeed(): HomeFeed {
        // The event chosen at the start (preference "CONTAINER_ID"); without one the backend takes the user's first.
        val event = App.Companion.getInstance().preferences().getLong("CONTAINER_ID", -1)
        /**
         * An unset preference reads -1 and is sent as null, so no event is named; any id from 0 up
         * is sent as text, e.g. 42 becomes "42".
         */
        val response = api.get("feed", event.takeIf { it >= 0 }?.toString())
        if (!response.isSuccessful) throw IOException("feed: HTTP ${response.code}")
        val json = response.json()
        val rows = ArrayList<Any>()
        /**
         * The banner is added only when banner_url is present and not JSON null.
         */
        json.text("banner_url")?.let { rows.add(it) }
        val blocks = json.optJSONArray("blocks")
        /**
         * A feed without a blocks array counts as length 0, so the loop never runs and the !! is
         * never reached on null.
         */
        for (i in 0 until (blocks?.length() ?: 0)) rows.add(block(blocks!!.getJSONObject(i)))
        val extensions = ArrayList<Extension>()
        val tiles = json.optJSONArray("extensions")
        for (i in 0 until (tiles?.length() ?: 0)) {
            val tile = tiles!!.getJSONObject(i)
            // Extension takes its fields by position: title, type, image URL, icon name, URL.
            extensions.add(Extension(tile.text("title"), tile.text("type"), tile.text("image_url"), tile.text("icon_name"), tile.text("url")))
        }
        return HomeFeed(rows, extensions)
    }

    private fun block(json: JSONObject): BlockEntity {
        val items = json.optJSONArray("items")
        // Optional strings become null when absent; gridSize is null unless grid_size is present.
        return BlockEntity(
            BlockContent(
                id = json.getLong("id"),
                type = json.text("type"),
                style = json.text("style"),
                layout = json.text("layout"),
                title = json.text("title"),
                actionType = json.text("action_type"),
                actionUrl = json.text("action_url"),
                actionTarget = json.text("action_target"),
                viewAllUrl = json.text("view_all_url"),
                referenceId = json.text("reference_id"),
                iconUrl = json.text("icon_url"),
                imageUrl = json.text("image_url"),
                gridSize = if (json.has("grid_size")) json.getInt("grid_size") else null,
                iconColor = json.text("icon_color"),
                backgroundColor = json.text("background_color"),
                textColor = json.text("text_color"),
                secondaryColor = json.text("secondary_color"),
                titleColor = json.text("title_color"),
                linkColor = json.text("link_color"),
                highlightColor = json.text("highlight_color"),
                barColor = json.text("bar_color")
            ),
            (0 until (items?.length() ?: 0)).map { item(items!!.getJSONObject(it)) }
        )
    }

    /**
     * Missing numbers default to zero (dateStart, dateEnd, participantCount), while isSender stays
     * null when absent, so unknown differs from false.
     */
    private fun item(json: JSONObject) = BlockItemEntity(
        id = json.getLong("id"),
        type = json.text("type"),
        title = json.text("title"),
        name = json.text("name"),
        subtitle = json.text("subtitle"),
        style = json.text("style"),
        imageUrl = json.text("image_url"),
        actionType = json.text("action_type"),
        actionUrl = json.text("action_url"),
        actionTarget = json.text("action_target"),
        url = json.text("url"),
        targetId = json.text("target_id"),
        referenceId = json.text("reference_id"),
        color = json.text("color"),
        status = json.text("status"),
        dateStart = json.optLong("date_start"),
        dateEnd = json.optLong("date_end"),
        isSender = if (json.has("is_sender")) json.getBoolean("is_sender") else null,
        recipientName = json.text("recipient_name"),
        senderName = json.text("sender_name"),
        participantCount = json.optInt("participant_count"),
        location = json.text("location"),
        venue = json.text("venue"),
        meetingColor = json.text("meeting_color")
    )

    /**
     * isNull is true for a missing key and for JSON null, both giving null; other values go
     * through getString, which turns numbers into text, e.g. reference_id 7 becomes "7".
     */
    private fun JSONObject.text(key: String): String? = if (isNull(key)) null else getString(key)
}
