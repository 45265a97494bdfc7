/*
 * Shows a mixed list of feed entries in a RecyclerView. String entries become image banners, and
 * BlockEntity entries become one of eight card layouts, chosen from the block's content type,
 * style and layout and from whether it has child items. getItemViewType turns each entry into an
 * integer code, and onCreateViewHolder maps the same code to a holder whose init sets fonts and
 * click listeners once. onBindViewHolder then fills that holder from the entry at its position and
 * tags the root with the block so the listeners can find it at click time. The translation and
 * fallback image live in the adapter, and each setter rebinds every row.
 */
package app.feed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.intros.api.models.meeting.MeetingStatus
import block.ActionType
import block.BlockItemType
import block.MeetingStatusResolver
import com.zenredor.App
import com.zenredor.R
import com.zenredor.data.model.Translation
import app.binding.ExpandedSectionBinding
import app.binding.FeedBannerBinding
import app.binding.FeedCarouselBinding
import app.binding.FeedExpandedBinding
import app.binding.FeedLargeCarouselBinding
import app.binding.FeedSmallCarouselBinding
import app.binding.FeedStaticBannerBinding
import app.binding.ItemCardBinding
import entity.BlockEntity
import entity.BlockItemEntity
import app.images.ImageLoader
import app.images.ImageScaleType
import kotlin.math.roundToInt
import app.util.ColorParser
import app.util.DisplayUtils
import app.util.FontUtils
import app.util.layoutInflater
import app.util.loadImageOrInitials
import app.util.setTextOrHide
import app.util.tintBackground

/**
 * The owner supplies three callbacks. onBlockClicked receives eight loosely typed values
 * describing a block or link action. onBlockItemClicked receives one child item. formattedTime
 * produces the subtitle text for session and meeting items in expanded sections.
 */
class FeedAdapter(
    private val onBlockClicked: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    private val onBlockItemClicked: (BlockItemEntity) -> Unit,
    private val formattedTime: (BlockItemEntity) -> CharSequence?
) : RecyclerView.Adapter<FeedAdapter.FeedViewHolder>() {

    /**
     * Null until setTranslation is called. Until then each "View all" label falls back to the
     * literal "View all", and getMeetingStatusText returns null.
     */
    private var translation: Translation? = null
    /**
     * Drawable resource id for missing remote images. It stays null until setFallbackImage is
     * called. Banner loads and the carousel adapters read it at bind time, so a change only shows
     * after the rebind the setter triggers.
     */
    private var fallbackImage: Int? = null
    /**
     * Holds Strings and BlockEntity objects side by side. An entry of any other type gets view
     * type -1, and onCreateViewHolder then throws.
     */
    private val items = ArrayList<Any>()

    /**
     * Spreads a block's content fields into onBlockClicked in a fixed order: action type, title,
     * style, action URL, action target, view-all URL, id, reference id. The links grid fills the
     * same eight slots from a child item, so the receiver relies on this order from both sources.
     */
    private val itemClickForwarder: (BlockEntity) -> Unit = { block ->
        onBlockClicked(
            block.content.actionType,
            block.content.title,
            block.content.style,
            block.content.actionUrl,
            block.content.actionTarget,
            block.content.viewAllUrl,
            block.content.id,
            block.content.referenceId
        )
    }

    init {
        // getItemId returns the position itself, so an id names a slot rather than an entry. After
        // setData, the same id can refer to a different block.
        setHasStableIds(true)
    }

    /**
     * Each subclass pairs one generated binding with one view type code from onCreateViewHolder.
     * Listeners set in init read the current block from a view tag instead of capturing it,
     * because a holder is reused for different positions.
     */
    sealed class FeedViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Has no listener. onBindViewHolder treats the String entry as an image URL.
         */
        data class FeedBannerViewHolder(
            val binding: FeedBannerBinding
        ) : FeedViewHolder(binding.root)

        /**
         * Single card for a block without child items, view type 1.
         */
        data class FeedCollapsedViewHolder(
            val binding: ItemCardBinding,
            private val onBlockClicked: (BlockEntity) -> Unit
        ) : FeedViewHolder(binding.root) {
            init {
                FontUtils.applyTypeface(
                    App.Companion.getInstance().headingTypeface,
                    binding.titleText
                )

                // Reads the tag stored at the end of the collapsed bind. Before the first bind, or
                // when the tag is not a BlockEntity, the click is ignored.
                binding.root.setOnClickListener { view ->
                    val block = view.getTag(R.id.feed_block_tag) as? BlockEntity ?: return@setOnClickListener
                    onBlockClicked.invoke(block)
                }
            }
        }

        /**
         * Company grid row, view type 4. It shares FeedCarouselBinding with the profile and links
         * holders.
         */
        data class FeedCompanyViewHolder(
            val binding: FeedCarouselBinding,
            private val onBlockClicked: (BlockEntity) -> Unit,
            private val viewAllTranslation: String
        ) : FeedViewHolder(binding.root) {
            init {
                FontUtils.applyTypeface(
                    App.Companion.getInstance().headingTypeface,
                    binding.textTitle
                )
                FontUtils.applyTypeface(
                    App.Companion.getInstance().headingTypeface,
                    binding.textViewAll
                )

                // The label is set when the holder is created, and again on each bind, so that
                // setTranslation reaches holders that already exist.
                binding.textViewAll.text = viewAllTranslation

                // The block comes from the root's tag at click time, so a recycled holder reports
                // the block it currently shows.
                binding.root.setOnClickListener { view ->
                    val block = view.getTag(R.id.feed_block_tag) as? BlockEntity ?: return@setOnClickListener
                    onBlockClicked.invoke(block)
                }
            }
        }

        /**
         * Expanded block, view type 2: a header for the block itself plus three fixed sections for
         * its first three child items.
         */
        data class FeedExpandedViewHolder(
            val binding: FeedExpandedBinding,
            private val onBlockClicked: (BlockEntity) -> Unit,
            private val onBlockItemClicked: (BlockItemEntity) -> Unit,
            private val viewAllTranslation: String
        ) : FeedViewHolder(binding.root) {
            init {
                FontUtils.applyTypeface(
                    App.Companion.getInstance().headingTypeface,
                    binding.textTitle
                )
                FontUtils.applyTypeface(
                    App.Companion.getInstance().headingTypeface,
                    binding.textViewAll
                )

                binding.textViewAll.text = viewAllTranslation

                // All three sections are styled once here. Binding only changes their colours,
                // text and visibility.
                applyFonts(binding.expandedSection1)
                applyFonts(binding.expandedSection2)
                applyFonts(binding.expandedSection3)

                // Only the header reports block clicks. The tag is read from root because that is
                // where the bind stores it, not on the header view.
                binding.header.setOnClickListener { view ->
                    val block = binding.root.getTag(R.id.feed_block_tag) as? BlockEntity ?: return@setOnClickListener
                    onBlockClicked.invoke(block)
                }

                // One listener serves all three sections. Each section root carries its own item
                // tag from bindExpandedItem, so the listener knows which item was tapped. A
                // section whose tag is null, because it had no item, ignores the tap.
                val itemClickListener = View.OnClickListener { view ->
                    val item = view.getTag(R.id.feed_block_item_tag) as? BlockItemEntity ?: return@OnClickListener
                    onBlockItemClicked.invoke(item)
                }

                binding.expandedSection1.root.setOnClickListener(itemClickListener)
                binding.expandedSection2.root.setOnClickListener(itemClickListener)
                binding.expandedSection3.root.setOnClickListener(itemClickListener)
            }

            /**
             * The title gets the heading typeface and the subtitle, location and description get
             * the body typeface, so all sections look alike.
             */
            private fun applyFonts(itemSection: ExpandedSectionBinding) {
                FontUtils.applyTypeface(
                    App.Companion.getInstance().headingTypeface,
                    itemSection.textTitle
                )

                FontUtils.applyTypeface(
                    App.Companion.getInstance().bodyTypeface,
                    itemSection.textSubtitle,
                    itemSection.textLocation,
                    itemSection.textDescription
                )
            }
        }

        /**
         * Large banner carousel row, view type 8. Taps on individual banners go through the child
         * adapter.
         */
        data class FeedLargeCarouselBannerViewHolder(
            val binding: FeedLargeCarouselBinding,
            private val onBlockClicked: (BlockEntity) -> Unit
        ) : FeedViewHolder(binding.root) {
            init {
                FontUtils.applyTypeface(
                    App.Companion.getInstance().headingTypeface,
                    binding.textTitle
                )

                // Root taps report the whole block through itemClickForwarder. The tag is stored
                // at the end of the large carousel bind.
                binding.root.setOnClickListener { view ->
                    val block = view.getTag(R.id.feed_block_tag) as? BlockEntity ?: return@setOnClickListener
                    onBlockClicked.invoke(block)
                }
            }
        }

        /**
         * Links grid, view type 5. It has no root listener, because its clicks come from the
         * LinkGridAdapter created in the bind. Bind never makes "View all" visible again, so it
         * stays hidden for this row.
         */
        data class FeedLinksViewHolder(
            val binding: FeedCarouselBinding
        ) : FeedViewHolder(binding.root) {
            init {
                FontUtils.applyTypeface(
                    App.Companion.getInstance().headingTypeface,
                    binding.textTitle
                )

                binding.textViewAll.visibility = View.GONE
            }
        }

        /**
         * User or item profile carousel, view type 3. Its "View all" label is shown per block in
         * the bind.
         */
        data class FeedProfileViewHolder(
            val binding: FeedCarouselBinding,
            private val onBlockClicked: (BlockEntity) -> Unit,
            private val viewAllTranslation: String
        ) : FeedViewHolder(binding.root) {
            init {
                FontUtils.applyTypeface(
                    App.Companion.getInstance().headingTypeface,
                    binding.textTitle
                )
                FontUtils.applyTypeface(
                    App.Companion.getInstance().headingTypeface,
                    binding.textViewAll
                )

                binding.textViewAll.text = viewAllTranslation

                binding.root.setOnClickListener { view ->
                    val block = view.getTag(R.id.feed_block_tag) as? BlockEntity ?: return@setOnClickListener
                    onBlockClicked.invoke(block)
                }
            }
        }

        /**
         * Small banner carousel row, view type 7.
         */
        data class FeedSmallCarouselBannerViewHolder(
            val binding: FeedSmallCarouselBinding,
            private val onBlockClicked: (BlockEntity) -> Unit
        ) : FeedViewHolder(binding.root) {
            init {
                FontUtils.applyTypeface(
                    App.Companion.getInstance().headingTypeface,
                    binding.textTitle
                )

                binding.root.setOnClickListener { view ->
                    val block = view.getTag(R.id.feed_block_tag) as? BlockEntity ?: return@setOnClickListener
                    onBlockClicked.invoke(block)
                }
            }
        }

        /**
         * Single static banner, view type 6. Only blocks without child items reach it.
         */
        data class FeedStaticBannerViewHolder(
            val binding: FeedStaticBannerBinding,
            private val onBlockClicked: (BlockEntity) -> Unit
        ) : FeedViewHolder(binding.root) {
            init {
                FontUtils.applyTypeface(
                    App.Companion.getInstance().headingTypeface,
                    binding.textTitle
                )

                binding.root.setOnClickListener { view ->
                    val block = view.getTag(R.id.feed_block_tag) as? BlockEntity ?: return@setOnClickListener
                    onBlockClicked.invoke(block)
                }
            }
        }
    }

    /**
     * Stores the translation and rebinds every row. The bind branches then overwrite the "View
     * all" label that each holder received when it was created, and meeting status text picks up
     * the new strings.
     */
    fun setTranslation(translation: Translation?) {
        this.translation = translation
        notifyDataSetChanged()
    }

    /**
     * Takes a non-null resource id. The rebind reaches banner images and carousel adapters, which
     * are rebuilt with the new value.
     */
    fun setFallbackImage(fallbackImage: Int) {
        this.fallbackImage = fallbackImage
        notifyDataSetChanged()
    }

    /**
     * Replaces the whole list. The elements are copied into items, so later changes to the
     * caller's list do not reach the adapter until setData is called again.
     */
    fun setData(data: List<Any>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Codes are: 0 String banner, 1 collapsed block, 2 expanded block, 3 user profile row, 4
     * company profile row, 5 links, 6 single banner, 7 small carousel, 8 large carousel, -1
     * unknown. onCreateViewHolder must keep the same mapping.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is String -> 0
            is BlockEntity -> {
                when {
                    // Only blocks with child items can become rows or carousels. The checks run in
                    // order and the first match wins. For example, type "banner" with layout
                    // "small_carousel" and 3 items gives 7. The same block with no items gives 1,
                    // because isBannerSingle needs layout "single".
                    item.items.isNotEmpty() -> {
                        when {
                            isUserProfileRow(item) -> 3
                            isCompanyProfileRow(item) -> 4
                            isLinkRow(item) -> 5
                            isBannerSmallCarousel(item) -> 7
                            isBannerLargeCarousel(item) -> 8
                            else -> 2
                        }
                    }
                    // A "single" banner gets 6 only when it has no items. With items it falls
                    // through to 2 and is shown expanded.
                    isBannerSingle(item) -> 6
                    else -> 1
                }
            }
            else -> -1
        }
    }

    /**
     * Each branch checks the entry's type before reading it. Every branch except links ends by
     * tagging root with the block, which the init click listeners read.
     */
    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is FeedViewHolder.FeedBannerViewHolder -> {
                val binding = holder.binding

                // The String is passed as the image source, with fallbackImage for a missing or
                // failing load.
                if (item is String) {
                    ImageLoader.loadImage(
                        binding.image,
                        item,
                        ImageScaleType.FIT_CENTER,
                        false,
                        fallbackImage,
                        false
                    )
                }
            }

            is FeedViewHolder.FeedCollapsedViewHolder -> {
                val binding = holder.binding

                if (item is BlockEntity) {
                    val blockTextColor = ColorParser.parse(item.content.iconColor)
                    val blockBackgroundColor = ColorParser.parse(item.content.backgroundColor)
                    val blockShapeColor = ColorParser.parse(item.content.textColor)

                    binding.root.setCardBackgroundColor(blockBackgroundColor)
                    // Content descriptions are built from the block id, so id 42 gives "Block42",
                    // "titleForBlock42" and so on.
                    binding.root.contentDescription = "Block" + item.content.id

                    binding.titleText.setTextColor(blockShapeColor)
                    binding.titleText.text = item.content.title
                    binding.titleText.contentDescription = "titleForBlock" + item.content.id

                    // The icon's background is tinted with the iconColor value, while the image
                    // itself gets a colour filter in the backgroundColor value.
                    binding.iconImage.tintBackground(blockTextColor)

                    binding.iconImage.setColorFilter(blockBackgroundColor)
                    binding.iconImage.contentDescription = "leftImageForBlock" + item.content.id
                    binding.photoImage.contentDescription = "rightImageForBlock" + item.content.id

                    // A ticket-wallet action shows the bundled wallet drawable. Any other action
                    // loads iconUrl, with the background colour as placeholder.
                    if (item.content.actionType == ActionType.SHOW_TICKET_WALLET.type) {
                        ImageLoader.loadDrawable(
                            binding.iconImage,
                            R.drawable.ic_wallet,
                            ImageScaleType.NONE,
                            false
                        )
                    } else {
                        ImageLoader.loadWithPlaceholder(
                            binding.iconImage,
                            item.content.iconUrl,
                            ImageScaleType.NONE,
                            false,
                            blockBackgroundColor
                        )
                    }

                    binding.root.setTag(R.id.feed_block_tag, item)
                }
            }

            is FeedViewHolder.FeedExpandedViewHolder -> {
                val binding = holder.binding

                if (item is BlockEntity) {
                    val blockTextColor = ColorParser.parse(item.content.iconColor)
                    val blockBackgroundColor = ColorParser.parse(item.content.backgroundColor)
                    val blockShapeColor = ColorParser.parse(item.content.textColor)
                    val blockBarColor = ColorParser.parse(item.content.secondaryColor)

                    binding.root.setCardBackgroundColor(blockBackgroundColor)
                    binding.root.contentDescription = "Block" + item.content.id

                    binding.textTitle.setTextColor(blockShapeColor)
                    binding.textTitle.contentDescription = "titleForBlock" + item.content.id
                    binding.textTitle.text = item.content.title

                    binding.textViewAll.setTextColor(blockShapeColor)
                    // Overwrites the label given to the holder at creation, so a translation set
                    // afterwards still shows after the rebind.
                    binding.textViewAll.text = translation?.utilViewAll ?: "View all"
                    binding.textViewAll.contentDescription = "viewAllForBlock" + item.content.id

                    binding.imageItem.tintBackground(blockTextColor)

                    binding.imageItem.setColorFilter(blockBackgroundColor)
                    binding.imageItem.contentDescription = "leftImageForBlock" + item.content.id

                    ImageLoader.loadWithPlaceholder(
                        binding.imageItem,
                        item.content.iconUrl,
                        ImageScaleType.NONE,
                        false,
                        blockBackgroundColor
                    )

                    // All three sections are bound every time, and sections with no matching child
                    // hide themselves in bindExpandedItem. For example, with 2 items, sections 1
                    // and 2 show, section 3 is hidden, and only section 1 shows a divider.
                    listOf(
                        binding.expandedSection1, binding.expandedSection2, binding.expandedSection3
                    ).forEachIndexed { index, itemSection ->
                        itemSection.textTitle.setTextColor(blockShapeColor)
                        itemSection.textSubtitle.setTextColor(blockShapeColor)
                        itemSection.textLocation.setTextColor(blockShapeColor)
                        itemSection.textDescription.setTextColor(blockShapeColor)
                        itemSection.colorBar.setBackgroundColor(blockShapeColor)

                        itemSection.divider.visibility = if (shouldShowDivider(index, item.items)) View.VISIBLE else View.GONE

                        // getOrNull returns null past the end of the list, which makes
                        // bindExpandedItem hide that section.
                        val blockItem = item.items.getOrNull(index)
                        // The block type is compared ignoring case here. getItemViewType compares
                        // types exactly.
                        bindExpandedItem(
                            binding = itemSection,
                            item = blockItem,
                            isSchedule = item.content.type.equals("schedule", ignoreCase = true),
                            isMeeting = item.content.type.equals("meeting", ignoreCase = true)
                        )
                    }

                    binding.root.setTag(R.id.feed_block_tag, item)
                }
            }

            is FeedViewHolder.FeedProfileViewHolder -> {
                val binding = holder.binding

                if (item is BlockEntity) {
                    val content = item.content
                    binding.root.contentDescription = "carouselContainer" + item.content.id

                    ColorParser.parse(content.iconColor)
                    val backgroundColor = ColorParser.parse(content.backgroundColor)
                    val titleColor = ColorParser.parse(content.titleColor)
                    val textColor = ColorParser.parse(content.textColor)
                    val secondaryColor = ColorParser.parse(content.secondaryColor)

                    binding.textTitle.setTextColor(titleColor)
                    binding.textTitle.contentDescription = "titleForProfileBlock" + item.content.id
                    // titleContainer below is shown when either the title or the "View all" label
                    // is visible after these calls.
                    binding.textTitle.setTextOrHide(content.title)

                    binding.textViewAll.setTextColor(titleColor)
                    binding.textViewAll.text = translation?.utilViewAll ?: "View all"
                    // The label shows only for a non-blank viewAllUrl. Tapping the row reports the
                    // block, whose viewAllUrl reaches onBlockClicked in the sixth slot.
                    binding.textViewAll.visibility =
                        if (!content.viewAllUrl.isNullOrBlank()) View.VISIBLE else View.GONE
                    binding.textViewAll.contentDescription = "viewAllForProfileBlock" + item.content.id

                    binding.titleContainer.visibility =
                        if (binding.textTitle.visibility == View.VISIBLE || binding.textViewAll.visibility == View.VISIBLE) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    // A new layout manager and a new child adapter are created on every bind from
                    // the block's current items.
                    binding.recyclerView.layoutManager =
                        LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                    binding.recyclerView.contentDescription = "carouselForProfileBlock" + item.content.id
                    binding.recyclerView.adapter =
                        ProfileCarouselAdapter(item.items, backgroundColor, textColor, secondaryColor, onBlockItemClicked)

                    binding.root.setTag(R.id.feed_block_tag, item)
                }
            }

            is FeedViewHolder.FeedCompanyViewHolder -> {
                val binding = holder.binding

                if (item is BlockEntity) {
                    val content = item.content
                    val titleColor = ColorParser.parse(content.titleColor)
                    val backgroundColor = ColorParser.parse(content.backgroundColor)
                    val secondaryColor = ColorParser.parse(content.secondaryColor)

                    binding.root.contentDescription = "carouselContainer" + item.content.id

                    binding.textTitle.setTextColor(titleColor)
                    binding.textTitle.setTextOrHide(content.title)
                    binding.textTitle.contentDescription = "titleForProfileBlock" + item.content.id

                    binding.textViewAll.setTextColor(titleColor)
                    binding.textViewAll.text = translation?.utilViewAll ?: "View all"
                    binding.textViewAll.visibility =
                        if (!content.viewAllUrl.isNullOrBlank()) View.VISIBLE else View.GONE
                    binding.textViewAll.contentDescription = "viewAllForProfileBlock" + item.content.id

                    binding.titleContainer.visibility =
                        if (binding.textTitle.visibility == View.VISIBLE || binding.textViewAll.visibility == View.VISIBLE) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    // gridSize 1 gives 2 columns; any other value gives 4. The same count goes to
                    // both the layout manager and the spacing decoration.
                    val spanCount = if (content.gridSize == 1) 2 else 4

                    binding.recyclerView.layoutManager =
                        GridLayoutManager(binding.root.context, spanCount, GridLayoutManager.VERTICAL, false)
                    // The margins are set on every bind. This holder type shares its layout with
                    // the profile and links rows, which set their own margins.
                    binding.recyclerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        rightMargin = DisplayUtils.dpToPx(8)
                        leftMargin = DisplayUtils.dpToPx(12)
                    }
                    // One decoration at a time: the one of an earlier bind goes, so a rebound grid is
                    // spaced once, by its own span count
                    if (binding.recyclerView.itemDecorationCount > 0) binding.recyclerView.removeItemDecorationAt(0)
                    binding.recyclerView.addItemDecoration(
                        GridSpacingItemDecoration(
                            DisplayUtils.dpToPx(8),
                            spanCount
                        )
                    )
                    binding.recyclerView.contentDescription = "carouselForProfileBlock" + item.content.id
                    binding.recyclerView.adapter =
                        CompanyGridAdapter(item.items, backgroundColor, secondaryColor, onBlockItemClicked)

                    binding.root.setTag(R.id.feed_block_tag, item)
                }
            }

            is FeedViewHolder.FeedLinksViewHolder -> {
                val binding = holder.binding

                if (item is BlockEntity) {
                    val content = item.content
                    val iconColor = ColorParser.parse(content.iconColor)
                    val linkColor = ColorParser.parse(content.linkColor)
                    val titleColor = ColorParser.parse(content.titleColor)
                    val textColor = ColorParser.parse(content.textColor)

                    binding.root.contentDescription = "carouselContainer" + item.content.id

                    binding.textTitle.setTextColor(titleColor)
                    binding.textTitle.setTextOrHide(content.title)
                    binding.textTitle.contentDescription = "titleForLink" + item.content.id

                    // Only colour and description are set. The label keeps the GONE set in this
                    // holder's init.
                    binding.textViewAll.setTextColor(titleColor)
                    binding.textViewAll.contentDescription = "viewAllForLink" + item.content.id

                    binding.recyclerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = DisplayUtils.dpToPx(12)
                        leftMargin = DisplayUtils.dpToPx(12)
                        rightMargin = DisplayUtils.dpToPx(12)
                    }

                    // With "View all" always gone, the container shows exactly when the title is
                    // visible.
                    binding.titleContainer.visibility =
                        if (binding.textTitle.visibility == View.VISIBLE || binding.textViewAll.visibility == View.VISIBLE) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    // The links grid always has 3 columns, whatever the block's gridSize.
                    binding.recyclerView.layoutManager =
                        GridLayoutManager(binding.root.context, 3, GridLayoutManager.VERTICAL, false)
                    // A decoration is added only on the first bind. Its spacing does not depend on
                    // the block, so later binds keep it instead of replacing it as the company
                    // grid does.
                    if (binding.recyclerView.itemDecorationCount <= 0) {
                        binding.recyclerView.addItemDecoration(SpacingItemDecoration(DisplayUtils.dpToPx(8)))
                    }
                    binding.recyclerView.contentDescription = "carouselForLink" + item.content.id
                    // Link taps go to onBlockClicked rather than onBlockItemClicked. The item's
                    // url fills the view-all slot and targetId fills the id slot, matching the
                    // order used by itemClickForwarder.
                    binding.recyclerView.adapter =
                        LinkGridAdapter(item.items, iconColor, linkColor, textColor) { blockItemEntity ->
                            onBlockClicked(
                                blockItemEntity.actionType,
                                blockItemEntity.title,
                                blockItemEntity.style,
                                blockItemEntity.actionUrl,
                                blockItemEntity.actionTarget,
                                blockItemEntity.url,
                                blockItemEntity.targetId,
                                blockItemEntity.referenceId
                            )
                        }
                }
            }

            is FeedViewHolder.FeedStaticBannerViewHolder -> {
                val binding = holder.binding

                if (item is BlockEntity) {
                    binding.root.contentDescription = "BannerItem" + item.content.id

                    binding.textTitle.setTextOrHide(item.content.title)
                    binding.textTitle.setTextColor(ColorParser.parse(item.content.titleColor))
                    binding.textTitle.contentDescription = "titleForBannerItem" + item.content.id

                    val bannerImage = binding.imageBanner
                    // The banner spans the screen width, with height set to that width times the
                    // fixed ratio, rounded. For example, 1080 px wide gives 538.56, so 539 px
                    // high.
                    bannerImage.layoutParams.width = DisplayUtils.screenWidth()
                    bannerImage.layoutParams.height = (DisplayUtils.screenWidth() * 0.49866666666666665).roundToInt()

                    // The image loads with fallbackImage for a missing URL, at the fixed request
                    // size given in the last two arguments.
                    ImageLoader.loadResized(
                        binding.imageBanner,
                        item.content.imageUrl,
                        ImageScaleType.FIT_CENTER,
                        false,
                        fallbackImage,
                        375.0.roundToInt(),
                        187.0.roundToInt()
                    )
                    binding.imageBanner.contentDescription = "imageForBannerItem" + item.content.id

                    binding.root.setTag(R.id.feed_block_tag, item)
                }
            }

            is FeedViewHolder.FeedSmallCarouselBannerViewHolder -> {
                val binding = holder.binding

                if (item is BlockEntity) {
                    val content = item.content
                    ColorParser.parse(content.iconColor)
                    val titleColor = ColorParser.parse(content.titleColor)
                    val secondaryColor = ColorParser.parse(content.secondaryColor)
                    val barColor = ColorParser.parse(content.barColor)

                    binding.root.contentDescription = "carouselContainer" + item.content.id

                    binding.textTitle.setTextColor(titleColor)
                    binding.textTitle.setTextOrHide(content.title)
                    binding.textTitle.contentDescription = "titleForBannerItem" + item.content.id

                    binding.recyclerView.layoutManager =
                        LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                    binding.recyclerView.contentDescription = "carouselForBannerItem" + item.content.id
                    // fallbackImage is read now. A later setFallbackImage reaches the carousel
                    // only through the rebind that creates a new adapter.
                    binding.recyclerView.adapter =
                        SmallBannerCarouselAdapter(item.items, fallbackImage, secondaryColor, barColor, onBlockItemClicked)

                    binding.root.setTag(R.id.feed_block_tag, item)
                }
            }

            is FeedViewHolder.FeedLargeCarouselBannerViewHolder -> {
                val binding = holder.binding

                if (item is BlockEntity) {
                    val content = item.content
                    ColorParser.parse(content.iconColor)
                    val titleColor = ColorParser.parse(content.titleColor)
                    val secondaryColor = ColorParser.parse(content.secondaryColor)
                    val highlightColor = ColorParser.parse(content.highlightColor)
                    val barColor = ColorParser.parse(content.barColor)

                    binding.root.contentDescription = "carouselContainer" + item.content.id

                    binding.textTitle.setTextColor(titleColor)
                    binding.textTitle.setTextOrHide(content.title)
                    binding.textTitle.contentDescription = "titleForBannerItem" + item.content.id

                    binding.recyclerView.layoutManager =
                        LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                    binding.recyclerView.contentDescription = "carouselForBannerItem" + item.content.id
                    // The large carousel also takes a highlight colour. Its item taps go straight
                    // to onBlockItemClicked.
                    binding.recyclerView.adapter = LargeBannerCarouselAdapter(
                        item.items,
                        fallbackImage,
                        secondaryColor,
                        highlightColor,
                        barColor,
                        onBlockItemClicked
                    )

                    binding.root.setTag(R.id.feed_block_tag, item)
                }
            }
        }
    }

    /**
     * Labels passed to the constructors come from the translation current at creation. Binds
     * overwrite them later where the row shows a label.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeedViewHolder {
        val inflater = parent.layoutInflater

        return when (viewType) {
            0 -> FeedViewHolder.FeedBannerViewHolder(FeedBannerBinding.inflate(inflater, parent, false))

            // itemClickForwarder goes to every holder that reports whole-block taps. The banner
            // (0) and links (5) holders get none.
            1 -> FeedViewHolder.FeedCollapsedViewHolder(ItemCardBinding.inflate(inflater, parent, false), itemClickForwarder)

            2 -> FeedViewHolder.FeedExpandedViewHolder(
                FeedExpandedBinding.inflate(inflater, parent, false), itemClickForwarder, onBlockItemClicked,
                translation?.utilViewAll ?: "View all"
            )

            3 -> FeedViewHolder.FeedProfileViewHolder(
                FeedCarouselBinding.inflate(inflater, parent, false), itemClickForwarder,
                translation?.utilViewAll ?: "View all"
            )

            4 -> FeedViewHolder.FeedCompanyViewHolder(
                FeedCarouselBinding.inflate(inflater, parent, false), itemClickForwarder,
                translation?.utilViewAll ?: "View all"
            )

            5 -> FeedViewHolder.FeedLinksViewHolder(FeedCarouselBinding.inflate(inflater, parent, false))

            6 -> FeedViewHolder.FeedStaticBannerViewHolder(
                FeedStaticBannerBinding.inflate(inflater, parent, false), itemClickForwarder
            )

            7 -> FeedViewHolder.FeedSmallCarouselBannerViewHolder(
                FeedSmallCarouselBinding.inflate(inflater, parent, false), itemClickForwarder
            )

            8 -> FeedViewHolder.FeedLargeCarouselBannerViewHolder(
                FeedLargeCarouselBinding.inflate(inflater, parent, false), itemClickForwarder
            )

            else -> throw IllegalStateException("Type not handled in getItemViewType function.")
        }
    }

    /**
     * Fills one expanded section from an optional child item. Null hides the section. Otherwise
     * the item kind decides which texts, image and colour bar show, and then the common
     * descriptions are set and the section is made visible. The tag is set first, even to null, so
     * the shared click listener never sees an item left from an earlier bind.
     */
    private fun bindExpandedItem(
        binding: ExpandedSectionBinding,
        item: BlockItemEntity?,
        isSchedule: Boolean,
        isMeeting: Boolean
    ) {
        binding.root.setTag(R.id.feed_block_item_tag, item)

        item?.let { data ->
            when (BlockItemType.fromItem(item)) {
                BlockItemType.THING -> {
                    // Things show their name and subtitle with an image, or initials built from
                    // the name. Location, description and colour bar are hidden.
                    binding.textTitle.text = data.name
                    binding.textSubtitle.text = data.subtitle
                    binding.textLocation.visibility = View.GONE
                    binding.textDescription.visibility = View.GONE

                    binding.imageItem.loadImageOrInitials(
                        data.imageUrl,
                        data.name,
                        R.dimen.initials_text_size,
                        fallbackDrawable = fallbackImage
                    )
                    binding.textSubtitle.contentDescription = "imageForitem" + data.id

                    binding.imageItem.contentDescription = "imageForitem" + data.id
                    binding.imageItem.visibility = View.VISIBLE
                    binding.imageAvatar.visibility = View.GONE
                    binding.colorBar.visibility = View.GONE
                }

                BlockItemType.SESSION -> {
                    // The title falls back to name when it is null. The colour bar carries the
                    // item's own colour and both images are hidden.
                    binding.textTitle.text = data.title ?: data.name
                    binding.textSubtitle.text = formattedTime(data)
                    binding.textLocation.visibility = View.GONE
                    binding.textDescription.visibility = View.GONE
                    binding.colorBar.setBackgroundColor(ColorParser.parse(data.color))
                    binding.colorBar.visibility = View.VISIBLE

                    binding.imageAvatar.visibility = View.GONE
                    binding.imageItem.visibility = View.GONE
                }

                BlockItemType.MEETING -> {
                    // The title shows the other party. When isSender is true it is the recipient;
                    // when it is false or null it is the sender.
                    val itemTitle = if (data.isSender == true) data.recipientName else data.senderName
                    // Counts above two add a suffix: participantCount 5 gives "<name> +3 more". A
                    // count of 2 or fewer shows the name alone.
                    val finalTitle =
                        if (data.participantCount > 2) "$itemTitle +${data.participantCount - 2} more" else itemTitle

                    binding.textTitle.text = finalTitle
                    binding.textSubtitle.text = formattedTime(data)
                    // Location appears only in "meeting" blocks, and only when location or venue
                    // is non-empty. The text prefers location and uses venue only when location is
                    // null.
                    binding.textLocation.visibility =
                        if (isMeeting && !(data.location.isNullOrEmpty() && data.venue.isNullOrEmpty())) View.VISIBLE else View.GONE

                    binding.textLocation.text = data.location ?: data.venue
                    // Meeting status text shows only in "meeting" blocks. It is null until a
                    // translation is set.
                    binding.textDescription.visibility = if (isMeeting) View.VISIBLE else View.GONE
                    binding.textDescription.text = getMeetingStatusText(data)

                    binding.colorBar.setBackgroundColor(ColorParser.parse(data.meetingColor))

                    // Schedule blocks show the colour bar and the avatar. Other blocks show the
                    // item image without a bar.
                    binding.imageItem.visibility = if (!isSchedule) View.VISIBLE else View.GONE
                    binding.colorBar.visibility = if (isSchedule) View.VISIBLE else View.GONE

                    if (isSchedule) {
                        binding.imageAvatar.loadImageOrInitials(
                            data.imageUrl,
                            itemTitle,
                            R.dimen.initials_text_size,
                            fallbackDrawable = fallbackImage
                        )

                        // imageItem was just set GONE because isSchedule is true, so this always
                        // makes the avatar visible in this branch.
                        binding.imageAvatar.visibility =
                            if (binding.imageItem.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        binding.imageAvatar.contentDescription = "imageForitem" + data.id
                    } else {
                        binding.imageAvatar.visibility = View.GONE

                        binding.imageItem.loadImageOrInitials(
                            data.imageUrl,
                            itemTitle,
                            R.dimen.initials_text_size,
                            fallbackDrawable = fallbackImage
                        )

                        binding.imageItem.contentDescription = "imageForitem" + data.id
                    }
                }

                else -> {
                    // Do nothing
                }
            }

            binding.textTitle.contentDescription = "titleForitem" + data.id
            binding.textSubtitle.contentDescription = "descriptionForitem" + data.id
            binding.rightImage.contentDescription = "rightImageForitem" + data.id
            // Visibility is set explicitly because a recycled section may have been hidden by an
            // earlier bind that had fewer items.
            binding.root.visibility = View.VISIBLE
        } ?: run {
            binding.root.visibility = View.GONE
        }
    }

    /**
     * Accepted or scheduled meetings map to meetingsScheduled, and any other resolved status maps
     * to meetingsPending. Both come back null while no translation is set.
     */
    private fun getMeetingStatusText(item: BlockItemEntity): String? {
        val status = MeetingStatusResolver.resolve(item)
        return if (status != MeetingStatus.MEETING_ACCEPTED &&
            MeetingStatusResolver.resolve(item) != MeetingStatus.MEETING_SCHEDULED
        ) {
            translation?.meetingsPending
        } else {
            translation?.meetingsScheduled
        }
    }

    /**
     * Exact, case-sensitive matches on type, style and layout. User profile styles are checked
     * before this in getItemViewType.
     */
    private fun isCompanyProfileRow(
        block: BlockEntity
    ): Boolean {
        return block.content.type == "profile" &&
                (block.content.style == "company_image_only" || block.content.style == "company_image_and_description") &&
                block.content.layout == "row"
    }

    private fun isBannerLargeCarousel(
        block: BlockEntity
    ): Boolean {
        return block.content.type == "banner" && block.content.layout == "large_carousel"
    }

    /**
     * Any "link" block with items matches, whatever its style or layout.
     */
    private fun isLinkRow(
        block: BlockEntity
    ): Boolean {
        return block.content.type == "link"
    }

    /**
     * Matches the user-image and item-image styles in row layout. It is checked first, so these
     * never reach the company or link tests.
     */
    private fun isUserProfileRow(
        block: BlockEntity
    ): Boolean {
        return block.content.type == "profile" &&
                (block.content.style == "user_image_only" || block.content.style == "item_image_only") &&
                block.content.layout == "row"
    }

    private fun isBannerSmallCarousel(
        block: BlockEntity
    ): Boolean {
        return block.content.type == "banner" && block.content.layout == "small_carousel"
    }

    /**
     * Used only for blocks without items. A "single" banner with items is shown expanded instead.
     */
    private fun isBannerSingle(
        block: BlockEntity
    ): Boolean {
        return block.content.type == "banner" && block.content.layout == "single"
    }

    /**
     * A divider goes under a section only when another item follows and the section is not the
     * third. With 3 items, indices 0 and 1 show one and 2 does not. With 1 item, none do.
     */
    private fun shouldShowDivider(index: Int, items: List<*>): Boolean {
        return index != 2 && index + 1 < items.size
    }

    companion object
}
