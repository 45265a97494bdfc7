/*
 * Binds paged list rows of three layouts: section headers, ad rows and entries. getItemViewType
 * returns the layout id itself, which onCreateViewHolder inflates, so one plain RowHolder serves
 * every kind. Colours live in a six-slot array that setColors replaces before redrawing every row.
 * Taps on an entry go through open by its kind, and taps on an ad go through openAd. RowDiff lets
 * paging match entries by id and all other rows by equality.
 */
package app.nativelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.images.ImageLoader
import app.images.ImageScaleType
import at.intros.api.models.AdLocation
import at.intros.api.models.BannerAdInfo
import at.intros.api.models.ListExpandedModel
import at.intros.api.models.ListExpandedModel.ListExpandedAdd
import at.intros.api.models.ListExpandedModel.ListExpandedHeader
import at.intros.api.models.ListExpandedModel.ListExpandedUser
import com.zenredor.R
import com.zenredor.data.model.Translation

/**
 * Rows of a native list: section headers, entries and the banner ad. A tap on an entry opens it by its kind; a tap
 * on the ad is reported and opens what the ad shows. Exhibitor lists show the logos, other simple lists no pictures.
 */
class ListAdapter(
    translations: Translation?,
    private val isExhibitorList: Boolean,
    private val isSimpleList: Boolean,
    private val onAdLoaded: (AdLocation) -> BannerAdInfo?,
    private val onAdClick: (BannerAdInfo) -> Unit,
    private val onThingClick: (Long) -> Unit,
    private val onSessionClick: (String) -> Unit,
    private val onUrlClick: (String, String) -> Unit,
    private val onUserClick: (ListExpandedUser) -> Unit
) : PagingDataAdapter<ListExpandedModel, ListAdapter.RowHolder>(RowDiff) {
    /**
     * The slots hold accent, search text, background, title, subtitle and divider, in that order.
     * Until setColors runs, every slot is 0, which is fully transparent.
     */
    private var colors = IntArray(6)

    /** accent, search text, background, title, subtitle and divider colours. */
    fun setColors(accent: Int, searchText: Int, background: Int, title: Int, subtitle: Int, divider: Int) {
        colors = intArrayOf(accent, searchText, background, title, subtitle, divider)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ListExpandedHeader -> R.layout.list_header_item
        is ListExpandedAdd -> R.layout.list_ad_item
        else -> R.layout.list_entry_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.itemView
        val title = row.findViewById<TextView>(R.id.list_row_title)
        // These colours are set on every bind, so notifyDataSetChanged brings new colours to rows
        // that already exist.
        row.setBackgroundColor(colors[2])
        title.setTextColor(colors[3])
        when (val item = getItem(position)) {
            is ListExpandedHeader -> {
                title.text = item.section
                title.setTextColor(colors[0])
            }
            is ListExpandedAdd -> {
                // The banner is requested at bind time, so each rebind of an ad row can show a
                // different banner or none. A null banner hides the row, and tapping it does
                // nothing.
                val banner = onAdLoaded(AdLocation.LISTS)
                title.text = banner?.name
                row.visibility = if (banner == null) View.GONE else View.VISIBLE
                row.setOnClickListener { banner?.let { openAd(it) } }
            }
            is ListExpandedUser -> {
                title.text = item.name
                row.findViewById<TextView>(R.id.list_row_subtitle).apply {
                    text = item.subtitle
                    setTextColor(colors[4])
                }
                row.findViewById<View>(R.id.list_row_divider).setBackgroundColor(colors[5])
                row.findViewById<ImageView>(R.id.list_row_picture).apply {
                    // Pictures are hidden only in a simple list that is not an exhibitor list. In
                    // that case no image load starts.
                    visibility = if (isExhibitorList || !isSimpleList) View.VISIBLE else View.GONE
                    if (visibility == View.VISIBLE) ImageLoader.loadImage(this, item.pictureUrl, ImageScaleType.NONE, true)
                }
                row.setOnClickListener { open(item) }
            }
            // A null item is a paging placeholder. The row keeps the colours just set and whatever
            // text it last had.
            null -> Unit
        }
    }

    /**
     * An unknown or null kind falls through to the thing callback with the entry's id. A link
     * passes an empty string for a missing url or name.
     */
    private fun open(item: ListExpandedUser) = when (item.kind) {
        "user" -> onUserClick(item)
        "session" -> onSessionClick(item.id.toString())
        "link" -> onUrlClick(item.url.orEmpty(), item.name.orEmpty())
        else -> onThingClick(item.id)
    }

    private fun openAd(banner: BannerAdInfo) {
        onAdClick(banner)
        // The click is reported before anything opens. An unknown content type is only reported,
        // and a thing whose content id is not a number opens nothing.
        when (banner.contentType) {
            "thing" -> banner.contentId?.toLongOrNull()?.let(onThingClick)
            "session" -> banner.contentId?.let(onSessionClick)
            "url" -> onUrlClick(banner.url.orEmpty(), banner.name.orEmpty())
        }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    private object RowDiff : DiffUtil.ItemCallback<ListExpandedModel>() {
        /**
         * Entries count as the same row when their ids match, even if other fields changed.
         * areContentsTheSame then decides whether that row is bound again.
         */
        override fun areItemsTheSame(oldItem: ListExpandedModel, newItem: ListExpandedModel) =
            if (oldItem is ListExpandedUser && newItem is ListExpandedUser) oldItem.id == newItem.id else oldItem == newItem

        override fun areContentsTheSame(oldItem: ListExpandedModel, newItem: ListExpandedModel) = oldItem == newItem
    }
}
