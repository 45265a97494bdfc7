/*
 * Shows a session's custom fields in a RecyclerView, with one of three row layouts chosen by the
 * shape of each field's value: plain text, a list of string chips, or a list of link cards.
 * setCustomFields copies the fields in and setColors stores four colours, and both trigger a full
 * rebind. getItemViewType inspects each value, onCreateViewHolder turns that code into a holder,
 * and onBindViewHolder pushes the current colours into the holder before calling its bind. Link
 * cards forward taps to the callback given to the adapter.
 */
package app.program.adapter

import app.util.DrawableStyler
import app.util.ViewStyler
import app.util.dp
import app.util.setTextOrHide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.FreeFormFieldBinding
import app.binding.LinkFieldItemBinding
import app.binding.ListRowBinding
import app.binding.PredefinedFieldBinding
import app.binding.TagItemBinding
import app.program.adapter.SessionCustomFieldsAdapter.ViewHolder.SessionCustomFieldsFreeForm
import app.program.adapter.SessionCustomFieldsAdapter.ViewHolder.SessionCustomFieldsLink
import app.program.adapter.SessionCustomFieldsAdapter.ViewHolder.SessionCustomFieldsPredefined
import at.intros.api.models.SessionCustomField
import at.intros.api.models.SessionLinkCustomField
import com.zenredor.App

/**
 * onLinkItemClick receives the tapped link's url first and its title second, and either may be
 * null.
 */
class SessionCustomFieldsAdapter(private val onLinkItemClick: (String?, String?) -> Unit) :
    RecyclerView.Adapter<SessionCustomFieldsAdapter.ViewHolder>() {

    /**
     * Each colour stays 0 until setColors runs, and Android reads 0 as fully transparent.
     */
    private var contentBgColor = 0
    private var contentTextColor = 0
    private var contentBgColorHighContrast10 = 0
    private var trackColor = 0

    /**
     * The adapter owns this list; setCustomFields refills it from the caller's list, so later
     * changes to the caller's list are not seen until the next setCustomFields.
     */
    private val customFields = ArrayList<SessionCustomField>()

    /**
     * Sealed, so the when in onBindViewHolder covers every holder without an else branch; each
     * subclass wraps one view binding and fills it in bind.
     */
    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // onBindViewHolder hands each holder the adapter's current colours before it binds.
        abstract var trackColor: Int
        abstract var contentBgColor: Int
        abstract var contentBgColorHighContrast10: Int
        abstract var contentTextColor: Int

        data class SessionCustomFieldsFreeForm(
            private val binding: FreeFormFieldBinding,
            override var trackColor: Int,
            override var contentBgColor: Int,
            override var contentBgColorHighContrast10: Int,
            override var contentTextColor: Int
        ) : ViewHolder(binding.root) {
            /**
             * Styles the title with the heading typeface and the value with the body typeface,
             * then fills both texts.
             */
            fun bind(data: SessionCustomField): FreeFormFieldBinding {
                DrawableStyler.applyStyle(
                    App.Companion.getInstance().headingTypeface,
                    binding.title
                )
                DrawableStyler.applyStyle(
                    App.Companion.getInstance().bodyTypeface,
                    binding.value
                )
                binding.root.setBackgroundColor(contentBgColor)
                binding.dividerView.setBackgroundColor(contentBgColorHighContrast10)
                binding.title.setTextColor(trackColor)
                binding.value.setTextColor(contentTextColor)

                binding.title.text = data.label
                // A value that is not a String, such as a number, becomes null here, and the text
                // view shows nothing.
                binding.value.text = data.value as? String

                return binding
            }
        }

        data class SessionCustomFieldsPredefined(
            private val binding: PredefinedFieldBinding,
            override var trackColor: Int,
            override var contentBgColor: Int,
            override var contentBgColorHighContrast10: Int,
            override var contentTextColor: Int
        ) : ViewHolder(binding.root) {
            /**
             * Inflates one tag against parent without attaching it, so the caller can set margins
             * before adding it; the colours come from the holder's fields at call time, so they
             * are the ones set just before bind.
             */
            private fun createChipView(
                context: Context,
                parent: ViewGroup,
                text: String
            ): LinearLayout {
                val tagViewBinding =
                    TagItemBinding.inflate(LayoutInflater.from(context), parent, false)
                DrawableStyler.applyStyle(
                    App.Companion.getInstance().headingTypeface,
                    tagViewBinding.tagText
                )
                tagViewBinding.tagText.text = text
                tagViewBinding.tagText.setTextColor(contentTextColor)
                ViewStyler.setBackgroundTint(contentBgColorHighContrast10, tagViewBinding.root)
                return tagViewBinding.root
            }

            fun bind(data: SessionCustomField): PredefinedFieldBinding {
                DrawableStyler.applyStyle(
                    App.Companion.getInstance().headingTypeface,
                    binding.title
                )
                binding.root.setBackgroundColor(contentBgColor)
                binding.dividerView.setBackgroundColor(contentBgColorHighContrast10)
                // Only a non-empty ArrayList counts; an empty list or another List type gives
                // null, and the container stays empty after the clear below.
                val listValue = (data.value as? ArrayList<*>)?.takeIf { it.isNotEmpty() }
                // A rebound row drops the chips of the value that it showed before.
                binding.valueContainer.removeAllViews()
                listValue?.let { list ->
                    binding.title.text = data.label
                    binding.title.setTextColor(trackColor)
                    // Elements that are not Strings are skipped, so a value of ["a", 3, "b"]
                    // yields two chips.
                    list.forEach {
                        (it as? String)?.let { chip ->
                            val chipView = createChipView(
                                binding.root.context,
                                binding.valueContainer,
                                chip
                            ).apply {
                                // The cast needs valueContainer's params to support margins; these
                                // values are raw pixels, so each chip gets 12 px above it and 12
                                // px to its right.
                                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    leftMargin = 0
                                    topMargin = 12
                                    rightMargin = 12
                                }
                            }
                            binding.valueContainer.addView(chipView)
                        }
                    }
                }
                return binding
            }
        }

        data class SessionCustomFieldsLink(
            private val binding: ListRowBinding,
            private val onItemClicked: (String?, String?) -> Unit,
            override var trackColor: Int,
            override var contentBgColor: Int,
            override var contentBgColorHighContrast10: Int,
            override var contentTextColor: Int
        ) : ViewHolder(binding.root) {
            /**
             * Builds one card for a link, with title, description and icon tinted in the content
             * text colour over a tinted background, and wires its click.
             */
            private fun createLinkView(
                context: Context,
                parent: ViewGroup,
                customField: SessionLinkCustomField
            ): LinearLayout {
                val linkViewBinding =
                    LinkFieldItemBinding.inflate(LayoutInflater.from(context), parent, false)
                // A null title falls back to the url, so a link without a title still shows its
                // address.
                linkViewBinding.title.text = customField.title ?: customField.url
                linkViewBinding.linkRtmDescription.setTextOrHide(customField.description)
                App.Companion.getInstance().let { app ->
                    DrawableStyler.applyStyle(
                        app.headingTypeface,
                        linkViewBinding.title
                    )
                    DrawableStyler.applyStyle(
                        app.bodyTypeface,
                        linkViewBinding.linkRtmDescription
                    )
                    ViewStyler.setBackgroundTint(contentBgColorHighContrast10, linkViewBinding.root)
                    ViewStyler.setTextColor(
                        contentTextColor,
                        linkViewBinding.title,
                        linkViewBinding.linkRtmDescription
                    )
                    ViewStyler.tintImages(contentTextColor, linkViewBinding.icon)
                }
                // Each card captures its own customField, so a tap reports the link that card was
                // built from.
                linkViewBinding.root.setOnClickListener { view ->
                    onLinkClicked(customField, view)
                }
                return linkViewBinding.root
            }

            private fun onLinkClicked(linkCf: SessionLinkCustomField, view: View) {
                // The clicked view is not passed on; only url and title reach the adapter's
                // callback.
                onItemClicked.invoke(linkCf.url, linkCf.title)
            }

            fun bind(data: SessionCustomField): ListRowBinding {
                DrawableStyler.applyStyle(
                    App.Companion.getInstance().headingTypeface,
                    binding.rowTitle
                )
                binding.root.setBackgroundColor(contentBgColor)
                binding.dividerView.setBackgroundColor(contentBgColorHighContrast10)

                // Same filter as the predefined row: a null or empty ArrayList adds no cards.
                val listValue = (data.value as? ArrayList<*>)?.takeIf { it.isNotEmpty() }
                // A rebound row drops the links of the value that it showed before.
                binding.rowLayout.removeAllViews()
                listValue?.let { list ->
                    binding.rowTitle.text = data.label
                    binding.rowTitle.setTextColor(trackColor)
                    // Only SessionLinkCustomField elements produce cards, and other elements are
                    // skipped, even though getItemViewType checked only the first element.
                    list.forEach {
                        (it as? SessionLinkCustomField)?.let { linkCf ->
                            val linkView = createLinkView(
                                binding.root.context,
                                binding.rowLayout,
                                linkCf
                            ).apply {
                                // Inflating against rowLayout, not attached, is what makes
                                // layoutParams non-null here; the cast needs rowLayout's
                                // params to support margins.
                                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    leftMargin = 0
                                    // dp converts to pixels for the screen density, so the cards
                                    // are spaced 16 dp apart vertically with 12 dp on the right.
                                    topMargin = 16.dp
                                    rightMargin = 12.dp
                                }
                            }
                            binding.rowLayout.addView(linkView)
                        }
                    }
                }
                return binding
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Code 0 gives the free-form holder and 1 the predefined holder; every other code,
        // including 2 and the -1 for an empty list, falls to the link holder.
        return when (viewType) {
            0 -> {
                val bindingFreeForm =
                    FreeFormFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Colours are copied into each holder when it is created, and again before each
                // bind, so a later setColors reaches it too.
                SessionCustomFieldsFreeForm(
                    bindingFreeForm,
                    trackColor,
                    contentBgColor,
                    contentBgColorHighContrast10,
                    contentTextColor
                )
            }

            1 -> {
                val bindingPredefined =
                    PredefinedFieldBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                SessionCustomFieldsPredefined(
                    bindingPredefined,
                    trackColor,
                    contentBgColor,
                    contentBgColorHighContrast10,
                    contentTextColor
                )
            }

            else -> {
                // For code -1 the link holder binds with a null list, so it adds no cards.
                val bindingLink =
                    ListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SessionCustomFieldsLink(
                    bindingLink,
                    onLinkItemClick,
                    trackColor,
                    contentBgColor,
                    contentBgColorHighContrast10,
                    contentTextColor
                )
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position comes from RecyclerView and is within 0 until getItemCount, which is the size
        // of customFields.
        val data = customFields[position]
        holder.trackColor = trackColor
        holder.contentBgColor = contentBgColor
        holder.contentBgColorHighContrast10 = contentBgColorHighContrast10
        holder.contentTextColor = contentTextColor
        when (holder) {
            is SessionCustomFieldsFreeForm -> holder.bind(data)
            is SessionCustomFieldsPredefined -> holder.bind(data)
            is SessionCustomFieldsLink -> holder.bind(data)
        }
    }

    override fun getItemCount(): Int {
        return customFields.size
    }

    // 0 = free-form text, 1 = predefined values, 2 = links, -1 = list without items
    override fun getItemViewType(position: Int): Int {
        // Only the first element decides between links and chips: ArrayList(link, link) gives 2,
        // ArrayList("a", "b") gives 1, an empty ArrayList or a List that is not an ArrayList gives
        // -1, and a String or any non-List gives 0.
        return if (customFields[position].value is List<*>) {
            (customFields[position].value as? ArrayList<*>)?.takeIf { it.isNotEmpty() }
                ?.let { list ->
                    when (list[0]) {
                        is SessionLinkCustomField -> 2
                        else -> 1
                    }
                } ?: -1
        } else 0
    }

    /**
     * Replaces the whole field list; notifyDataSetChanged makes RecyclerView ask for the view
     * types again and rebind every visible row.
     */
    fun setCustomFields(customFields: List<SessionCustomField>) {
        this.customFields.clear()
        this.customFields.addAll(customFields)
        notifyDataSetChanged()
    }

    fun setColors(
        contentBgColor: Int,
        contentTextColor: Int,
        contentBgColorHighContrast10: Int,
        trackColor: Int,
    ) {
        // The parameter order differs from the constructor argument order used for holders, so
        // callers must match these names and not the holder order.
        this.contentBgColor = contentBgColor
        this.contentTextColor = contentTextColor
        this.contentBgColorHighContrast10 = contentBgColorHighContrast10
        this.trackColor = trackColor
        // Rebinds every visible row, and each bind hands the holder these colours.
        notifyDataSetChanged()
    }

    companion object
}
