/*
 * Shows the details of one program session and lets the user add it to or remove it from their
 * schedule, rate it and open its links, stream, sponsor, polls, location and downloadable content.
 * The fragment seeds SessionViewModel from its arguments, subscribes to its LiveData in
 * onViewCreated and then asks it to load the session. Each emission redraws one part of the
 * screen; the session observer fans out to many small bind methods. Taps go either to the view
 * model, which changes the schedule or the rating, or to MainFragmentActivity, which opens pages,
 * profiles and dialogs. Schedule changes are announced to other screens through fragment results
 * on the activity's fragment manager.
 */
package app.ui.sessiondetail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.binding.FragmentSessionBinding
import app.binding.HeaderItemBinding
import app.binding.PopupDialogBinding
import app.binding.TagItemBinding
import app.program.SessionPopupDialog
import app.program.adapter.SessionCustomFieldsAdapter
import app.program.adapter.SessionRolesAdapter
import at.intros.api.models.EventProgramItem
import at.intros.api.models.ScheduleItem
import at.intros.api.models.SessionRole
import at.intros.api.models.SessionSpecialSponsor
import at.intros.api.models.User
import com.zenredor.App
import com.zenredor.data.model.Translation
import com.zenredor.R
import com.zenredor.ui.main.MainFragmentActivity
import config.ThemeColors
import dialog.ConfirmDialog
import app.images.ImageLoader
import app.images.ImageScaleType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rating.RatingButtonsController
import stream.StreamStatus
import app.util.ColorHelper
import app.util.ColorParser
import app.util.DisplayUtils
import app.util.DrawableStyler
import app.util.PopupLayoutHelper
import app.util.ToastUtils
import app.util.ViewStyler
import java.util.TimeZone

class SessionDetailFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read by every bind method, so none of them may run before the
     * view exists.
     */
    private lateinit var binding: FragmentSessionBinding
    private val viewModel: SessionViewModel by viewModels()

    /**
     * Stays null until setupRatingButtons runs in onViewCreated; every use goes through ?. so
     * early or missing calls are skipped.
     */
    private var ratingButtons: RatingButtonsController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments at all, none of the view model setters below are called.
        val args = arguments ?: return
        // A blank or missing id is passed as null, so "" and "   " are treated the same as no id.
        viewModel.setSessionId(args.getString("ARGS_SESSION_ID").takeUnless { it.isNullOrBlank() })
        // A session handed over by newInstance is given to the view model first, so it can be
        // shown before loadSession returns.
        val sessionFromArgs = args.getParcelable<EventProgramItem>("ARGS_SESSION")
        if (sessionFromArgs != null) {
            viewModel.setSession(sessionFromArgs)
        }
        // Null when the key is absent; bindHeader falls back to this item only when no session is
        // present.
        viewModel.setScheduleItem(args.getParcelable<ScheduleItem>("ARGS_SCHEDULE_ITEM"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val b = FragmentSessionBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: listeners and observers are registered before loadSession, so the
        // first results reach a fully wired screen.
        applyTypefaces()
        setupClickListeners()
        // Once per view: the listener follows every later layout of the description.
        observeLayoutChanges()
        observeViewModel()
        // Runs after the observers are registered. LiveData delivers values only once the view
        // lifecycle is started, so ratingButtons is already set when applyTheme and
        // bindItemDetails first use it.
        setupRatingButtons()
        viewModel.loadSession()
    }

    private fun applyTypefaces() {
        val b = binding
        val bi = b.content
        DrawableStyler.applyStyle(App.Companion.getInstance().headingTypeface, bi.title, bi.footerText)
        DrawableStyler.applyStyle(
            App.Companion.getInstance().bodyTypeface,
            bi.mapText, bi.contactName, bi.detailsText, bi.amenitiesText, bi.hoursText, bi.contactPhone,
            bi.actionLabel
        )
    }

    private fun setupClickListeners() {
        val b = binding
        // Only works when the host is MainFragmentActivity; with any other host the tap does
        // nothing.
        b.backButton.setOnClickListener { (activity as? MainFragmentActivity)?.navigateBack() }
        b.addToScheduleButton.setOnClickListener { onAddToSchedule() }
        b.removeFromScheduleButton.setOnClickListener { onRemoveFromSchedule() }

        val bi = b.content
        bi.photoCard.setOnClickListener { openSponsor() }
        bi.mapContainer.setOnClickListener { openDownloadableContent() }
        // The clicked view is passed on because its tag holds the stream or recording URL that
        // bindRecordingButton or bindLiveStreamButton stored.
        bi.reviewsContainer.setOnClickListener { v -> handleLiveVideoClick(v) }
        bi.mapCard.setOnClickListener { openLocation() }
        // The footer works as a toggle, and its current text is the state. If it shows the
        // show-more text, the description expands; any other text, including the show-less text,
        // collapses it.
        bi.footerText.setOnClickListener {
            if (bi.footerText.text == viewModel.translation.value?.sessionScreenShowMore) {
                expandDescription()
            } else {
                collapseDescription()
            }
        }
        bi.priceCard.setOnClickListener { openWebsite() }
        bi.hoursContainer.setOnClickListener { openPolls() }
    }

    private fun observeViewModel() {
        val vm = viewModel

        // A null state still calls applyTheme, which then parses null for every color.
        vm.sessionState.observe(viewLifecycleOwner) { state ->
            applyTheme(state?.themeColors)
        }

        // subscribed without a handler
        vm.currentUser.observe(viewLifecycleOwner) {
        }

        vm.translation.observe(viewLifecycleOwner) { tr ->
            bindTranslations(tr!!)
        }

        vm.isLoading.observe(viewLifecycleOwner) { show ->
            binding.progress.visibility = if (show!!) View.VISIBLE else View.GONE
        }

        // Any status other than RECORDING, including null, is treated as live stream and stores
        // the live stream URL as the tap target.
        vm.streamStatus.observe(viewLifecycleOwner) { status ->
            if (status == StreamStatus.RECORDING) bindRecordingButton() else bindLiveStreamButton()
        }

        vm.isLiveVideoVisible.observe(viewLifecycleOwner) { show ->
            binding.content.reviewsContainer.visibility = if (show!!) View.VISIBLE else View.GONE
        }

        vm.session.observe(viewLifecycleOwner) { item ->
            bindItemDetails(item)
        }

        vm.sponsor.observe(viewLifecycleOwner) { sponsor ->
            bindSponsor(sponsor)
        }

        // Shows the add button that onRemoveFromSchedule hid, without waiting for a new session
        // emission.
        vm.removedFromSchedule.observe(viewLifecycleOwner) {
            binding.addToScheduleButton.visibility = View.VISIBLE
        }

        // Tells the meeting list to reload after a schedule change; see requestMeetingList.
        vm.scheduleChanged.observe(viewLifecycleOwner) {
            requestMeetingList()
        }

        // The add button was hidden optimistically in onAddToSchedule; it is shown again here so
        // the user can retry.
        vm.addToScheduleFailed.observe(viewLifecycleOwner) { msg ->
            showToastMessage(msg)
            binding.addToScheduleButton.visibility = View.VISIBLE
        }

        vm.message.observe(viewLifecycleOwner) { msg ->
            showToastMessage(msg)
        }

        vm.infoBanner.observe(viewLifecycleOwner) { msg ->
            addInfoBanner(msg)
        }

        vm.permissionForbidden.observe(viewLifecycleOwner) { _ ->
            buildPermissionDialog()
        }

        // Besides the toast, this also asks both the meeting list and the program filters to
        // refresh.
        vm.scheduleUpdated.observe(viewLifecycleOwner) { msg ->
            showToastAndRefresh(msg!!)
        }
    }

    // ---------- UI binding ----------

    private fun setupRatingButtons() {
        val b = binding
        // The controller draws into the rating row of the content layout; bindItemDetails later
        // copies that row's visibility to ratingDivider.
        val buttonLayoutBinding = b.content.innerBinding
        // Read once at this moment, so the controller gets null if translations have not arrived
        // yet; later translation emissions are not passed to it.
        val tr = viewModel.translation.value
        ratingButtons = RatingButtonsController(buttonLayoutBinding, tr) { rating -> onRatingSelected(rating) }
    }

    /**
     * Values other than 0, 1 and 2 from the controller are dropped and never reach the view model.
     */
    private fun onRatingSelected(rating: Int) {
        // only the three rating options are forwarded
        if (rating == 0 || rating == 1 || rating == 2) {
            viewModel.rate(rating)
        }
    }

    /**
     * Called on every translation emission. The footer is reset to the show-more text, so an
     * expanded description's button reads show-more again until tapped.
     */
    private fun bindTranslations(tr: Translation) {
        val b = binding

        b.toolbarTitle.text = tr.sessionScreenTitle
        b.removeFromScheduleButton.text = tr.sessionScreenRemoveFromSchedule
        b.addToScheduleButton.text = tr.sessionScreenAddToSchedule

        b.content.footerText.text = tr.sessionScreenShowMore
        b.content.statLabel.text = tr.placesAvailable
        b.content.actionLabel.text = tr.getSessionContent
        b.content.badgeText.text = tr.waveSessionWarningUnavailableOnMobile
        b.content.oldPriceText.text = tr.sessionSponsor
        b.content.statUnit.text = tr.noMorePlacesAvailableSessionWarningMessageOnMobile
        b.content.tagLabel.text = tr.tags
        b.content.shareLabel.text = tr.sessionScreenExternalPolling
    }

    /**
     * The header is bound even for a null item, because bindHeader can fall back to the schedule
     * item. Every other part needs a real session, except the wave badge, which is hidden for
     * null.
     */
    private fun bindItemDetails(item: EventProgramItem?) = with(binding.content) {
        bindHeader(item)

        item?.let {
            bindPlacesAvailable(it)

            // Must come before the next line: the controller decides the rating row's visibility,
            // and the divider copies it.
            ratingButtons?.bind(it)
            ratingDivider.visibility = innerBinding.root.visibility

            infoCard.visibility = if (it.isMandatory) View.VISIBLE else View.GONE

            // website
            if (!it.websiteUrl.isNullOrBlank()) {
                priceCard.visibility = View.VISIBLE
                priceText.text = it.websiteUrl
            }
        }

        item?.let { bindHeaderImage(it) }
        item?.let { bindDownloadButton(it) }
        item?.let { bindLiveVideoButton(it) }
        item?.let { bindRoles(it) }
        item?.let { bindTagsList(it) }
        item?.let { bindCustomFields(it) }
        item?.let { bindPolls(it) }

        bindWaveBadge(item)
    }

    /**
     * Only the session's own fields are bound here; attendance colors, times and timezone labels
     * are bound earlier by bindHeader.
     */
    private fun bindSessionInfo(
        title: String?,
        status: String?,
        location: String?,
        track: String?,
        isRegistered: Boolean,
        description: String,
        item: EventProgramItem?
    ) = with(binding) {
        content.title.text = title
        content.infoLabel.text = status
        content.mapText.text = location
        // A null track becomes the text "null", but the blank check on the next line hides the
        // container in that case.
        content.amenitiesText.text = track.toString()
        if (track.isNullOrBlank()) content.amenitiesContainer.visibility = View.GONE

        // Both buttons are re-enabled on every bind; bindPlacesAvailable, which runs after this,
        // is the only place in this class that disables add.
        addToScheduleButton.isEnabled = true
        removeFromScheduleButton.isEnabled = true

        addToScheduleButton.visibility = if (isRegistered) View.GONE else View.VISIBLE
        removeFromScheduleButton.visibility = if (isRegistered) View.VISIBLE else View.GONE

        // Right after the two assignments above exactly one button is visible, so the container
        // always ends up VISIBLE on this path.
        buttonsContainer.visibility =
            if (addToScheduleButton.visibility == View.VISIBLE || removeFromScheduleButton.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // The check uses the description argument but the text comes from item, so the
        // schedule-item path, which passes "", always hides the details.
        if (description.isBlank()) {
            content.detailsContainer.visibility = View.GONE
        } else {
            content.detailsContainer.visibility = View.VISIBLE
            content.detailsText.text = item?.description ?: ""
        }
    }

    /**
     * Gathers the header values either from the full session or, when there is none yet, from the
     * lighter schedule item, then hands them to bindSessionInfo. If both are null it returns and
     * binds nothing.
     */
    private fun bindHeader(item: EventProgramItem?) {
        val shouldShowUserStatus: Boolean
        val title: String
        val status: String
        val location: String
        val userTrack: String?
        val description: String

        if (item != null) {
            title = item.name ?: ""
            // Attending sessions show the confirmed label, all others the mandatory popup title;
            // with translations not loaded both become "".
            status = if (item.isAttending)
                viewModel.translation.value?.mandatoryConfirmedLabel ?: ""
            else
                viewModel.translation.value?.mandatoryPopupTitle ?: ""
            location = item.sessionLocation ?: ""
            description = item.description ?: ""
            shouldShowUserStatus = item.isAttending
            userTrack = item.sessionTrackName ?: ""

            // Tints the header with the session color before the texts are set.
            bindAttendance(item)

            with(binding.content) {
                hoursText.text = viewModel.getDayLabel(item)

                val eventConfig = viewModel.sessionState.value
                val tz = item.timezone

                // Two time lines are shown only when the event config asks for the local timezone
                // and the session has its own timezone. contactName gets the range in the device
                // timezone, contactPhone gets the device zone id in parentheses, and contactEmail
                // gets the range in the session's timezone followed by the event timezone label.
                if (eventConfig?.showLocalTimezone == true && !tz.isNullOrBlank()) {
                    contactName.text = formatDateRange(item)
                    contactPhone.text = "(${TimeZone.getDefault().id})"
                    contactPhone.visibility = View.VISIBLE
                    contactEmail.visibility = View.VISIBLE
                    contactEmail.text = String.format(
                        "%s - %s %s",
                        formatStart(item),
                        formatEnd(item),
                        viewModel.translation.value?.eventTimezoneLabel
                    )
                } else {
                    // Otherwise one range in the session's own timezone is shown and the two extra
                    // lines are hidden.
                    contactName.text = formatDateRangeText(item)
                    contactPhone.visibility = View.GONE
                    contactEmail.visibility = View.GONE
                }
            }
        } else {
            // Without a session the schedule item fills in; if that is null too, the header is
            // left as it was.
            val scheduleItem = viewModel.scheduleItem ?: return
            title = scheduleItem.title ?: ""
            status = if (scheduleItem.isAttending)
                viewModel.translation.value?.mandatoryConfirmedLabel ?: ""
            else
                viewModel.translation.value?.mandatoryPopupTitle ?: ""
            location = scheduleItem.location ?: ""
            // A schedule item always counts as registered, so only the remove button shows on this
            // path.
            shouldShowUserStatus = true
            description = ""
            userTrack = null
        }

        bindSessionInfo(
            title = title,
            status = status,
            location = location,
            track = userTrack,
            isRegistered = shouldShowUserStatus,
            description = description,
            item = item
        )
    }

    /**
     * Applies one session color to the status label, progress bar, icons, drawables and place
     * counter. ColorHelper picks it from the item, with the accent color passed along.
     */
    private fun bindAttendance(item: EventProgramItem) {
        val color = ColorHelper.getSessionColor(item, viewModel.accentColor)
        val b = binding

        ViewStyler.setBackgroundTint(color, b.content.infoLabel)
        PopupLayoutHelper.setHighlightColor(b.content.infoLabel, color)

        PopupLayoutHelper.setProgressTint(b.progress, color)

        ViewStyler.setDrawableTint(color, b.content.amenitiesText)
        ViewStyler.setDrawableTint(color, b.content.actionLabel)

        ViewStyler.tintImages(
            color,
            b.content.badgeIcon, b.content.photoThumb, b.content.hoursIcon, b.content.mapIcon,
            b.content.priceIcon, b.content.reviewsIcon, b.content.shareIcon
        )

        ViewStyler.setDrawableTint(
            color,
            b.content.badgeText, b.content.statUnit, b.content.tagLabel
        )

        ViewStyler.setBackgroundTint(color, b.content.statValue)
        ViewStyler.setTextColor(color, b.content.statValue, b.content.footerText)
    }

    private fun bindHeaderImage(item: EventProgramItem) = with(binding.content) {
        // An id counts as a location if it is a network URL, or if it is non-blank and the event
        // config has a non-blank locationMapBaseUrl. openLocation is stricter and only acts on
        // network URLs.
        val locationId = item.externalLocationID?.takeIf {
            URLUtil.isNetworkUrl(it) ||
                (!viewModel.sessionState.value?.locationMapBaseUrl.isNullOrBlank() && it.isNotBlank())
        }
        if (locationId != null) {
            reviewAvatar.visibility = View.VISIBLE
        } else {
            reviewAvatar.visibility = View.GONE
        }
    }

    private fun bindDownloadButton(item: EventProgramItem) = with(binding.content) {
        val downloadUrl = item.downloadableContentUrl
        if (downloadUrl.isNullOrBlank()) mapContainer.visibility = View.GONE
        else mapContainer.visibility = View.VISIBLE
    }

    /**
     * The tag set here is what handleLiveVideoClick opens; it is null when the session is not yet
     * loaded.
     */
    private fun bindRecordingButton() = with(binding.content) {
        reviewsText.text = viewModel.translation.value?.watchSessionRecording
        reviewsContainer.tag = viewModel.session.value?.recordingVideoUrl
    }

    /**
     * Same as bindRecordingButton but with the live stream URL; the stream status observer picks
     * which of the two runs.
     */
    private fun bindLiveStreamButton() = with(binding.content) {
        reviewsText.text = viewModel.translation.value?.watchLiveStream
        reviewsContainer.tag = viewModel.session.value?.livestreamVideoUrl
    }

    private fun bindSponsor(sponsor: SessionSpecialSponsor?) = with(binding.content) {
        if (sponsor != null) {
            photoCard.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE

            photoCaption.text = sponsor.name
            photoCaption.setTextColor(viewModel.secondaryTextColor)

            // Blank and null picture URLs are treated alike. photoLarge is hidden then and is not
            // shown again by this method.
            val imageUrl = sponsor.pictureUrl.takeUnless { it.isNullOrBlank() }

            if (imageUrl != null) {
                ImageLoader.loadWithPlaceholder(
                    photoLarge,
                    imageUrl,
                    ImageScaleType.ROUND_CORNERS,
                    true,
                    ColorParser.parse(viewModel.sessionState.value?.themeColors?.backgroundColor)
                )
            } else {
                photoLarge.visibility = View.GONE
            }
        } else {
            photoCard.visibility = View.GONE
            divider.visibility = View.GONE
        }
    }

    private fun openSponsor() {
        // Does nothing until a sponsor with an id is loaded; the id is converted with toLong
        // before it is passed on.
        val id = viewModel.sponsor.value?.id ?: return
        (activity as? MainFragmentActivity)?.openSponsor(id.toLong())
    }

    private fun showToastAndRefresh(message: String) {
        activity?.let { ToastUtils.showMessage(it, message, Toast.LENGTH_LONG, false) }
        requestMeetingList()
        requestFilters()
    }

    private fun addInfoBanner(message: String?) {
        val sessionBinding = binding
        // A fresh header row is inflated for each message and appended to bannerContainer.
        val banner = HeaderItemBinding.inflate(layoutInflater)

        ImageLoader.loadDrawable(banner.icon, R.drawable.ic_info_banner, ImageScaleType.NONE, false)

        DrawableStyler.applyStyle(App.Companion.getInstance().headingTypeface, banner.title)
        DrawableStyler.applyStyle(App.Companion.getInstance().bodyTypeface, banner.subtitle)

        banner.actionButton.visibility = View.GONE
        banner.title.text = message
        banner.subtitle.visibility = View.GONE

        sessionBinding.bannerContainer.addView(banner.root)

        // After three seconds every banner in the container is removed, not only this one. For
        // example, banners added at 0 s and 1 s both disappear at 3 s, when the first coroutine
        // runs.
        lifecycleScope.launch {
            delay(3000)
            sessionBinding.bannerContainer.removeAllViews()
        }
    }

    /**
     * Sends a fragment result under the meeting list request key with true; only a listener
     * registered for that key on the activity's fragment manager receives it.
     */
    private fun requestMeetingList() {
        activity?.supportFragmentManager?.setFragmentResult(
            "MEETING_LIST_FRAGMENT_GET_LIST_REQUEST_KEY",
            bundleOf("MEETING_LIST_FRAGMENT_GET_LIST_BUNDLE_KEY" to true)
        )
    }

    /**
     * Same pattern as requestMeetingList, using the program filter keys.
     */
    private fun requestFilters() {
        activity?.supportFragmentManager?.setFragmentResult(
            "EVENT_PROGRAM_FRAGMENT_FILTERS_REQUEST_KEY",
            bundleOf("EVENT_PROGRAM_FRAGMENT_FILTERS_BUNDLE_KEY" to true)
        )
    }

    private fun openProfile(id: Long?) {
        if (id == null) return
        (activity as? MainFragmentActivity)?.openUserProfile(id)
    }

    private fun openLink(url: String?, title: String?) {
        (activity as? MainFragmentActivity)?.openWebPage(url, title)
    }

    /**
     * Opens only network URLs: a null id, or one that is not a network URL, does nothing, even if
     * bindHeaderImage showed the icon.
     */
    private fun openLocation() {
        var imageId = viewModel.session.value ?: return
        val s = imageId.externalLocationID
        if (s != null) {
            s.takeIf { URLUtil.isNetworkUrl(it) } ?: return
            val locationUrl = imageId.externalLocationID
            val locationName = imageId.sessionLocation
            (activity as? MainFragmentActivity)?.openLocation(locationUrl, locationName)
        }
    }

    private fun openPolls() {
        val item = viewModel.session.value ?: return
        val act = activity as? MainFragmentActivity ?: return
        // The page title is the shareLabel text, which bindTranslations filled with the external
        // polling label.
        act.openWebPage(item.externalPollsUrl, binding.content.shareLabel.text.toString())
    }

    /**
     * Tints the stream button with the accent color. When placesLeft is exactly 0 it is disabled
     * and given a fixed grey tint instead; a null or positive count leaves it enabled.
     */
    private fun bindLiveVideoButton(item: EventProgramItem) = with(binding) {
        ViewStyler.setBackgroundTint(
            viewModel.accentColor, content.reviewsContainer
        )
        if (item.placesLeft == 0) {
            content.reviewsContainer.isEnabled = false
            ViewStyler.setBackgroundTint(0xFF888888.toInt(), content.reviewsContainer)
        }
    }

    /**
     * Opens the URL stored in the view's tag. Recordings open at any time; live streams open only
     * between the session's start and end. The return value is ignored by the click listener.
     */
    private fun handleLiveVideoClick(view: View?): Any? {
        // A missing or non-String tag means no URL has been bound yet, so nothing happens.
        val url = (view?.tag as? String) ?: return null
        // nothing is opened while attached and the access value is 0
        if (activity != null && viewModel.liveVideoAccess == 0) return null

        val streamStatus = viewModel.streamStatus.value
        if (streamStatus == StreamStatus.RECORDING) {
            return (activity as? MainFragmentActivity)?.openWebPage(
                url,
                binding.content.title.text.toString()
            )
        }

        val item = viewModel.session.value ?: return null
        val now = System.currentTimeMillis()
        // Start and end come in seconds and are turned into milliseconds to compare with the
        // clock. For example, dateStart 1700 becomes 1,700,000 ms; both bounds are inclusive.
        val start = item.dateStart * 1000L
        val end = item.dateEnd * 1000L
        if (start <= now && now <= end) {
            (activity as? MainFragmentActivity)?.openWebPage(url, binding.content.title.text.toString())
        } else {
            val msg = viewModel.translation.value?.sessionStreamNotYetAvailable
            // Outside the window a toast appears, but only when the translation exists and the
            // fragment has a context.
            if (msg != null) context?.let { ToastUtils.showToast(it, msg) }
        }
        return item
    }

    private fun bindWaveBadge(item: EventProgramItem?) = with(binding.content) {
        if (item != null && item.isWaveSession) {
            badgeCard.visibility = View.VISIBLE
        } else {
            badgeCard.visibility = View.GONE
        }
    }

    private fun bindPlacesAvailable(item: EventProgramItem) = with(binding.content) {
        // Shown only when the available count is exactly 0; a null count hides it.
        ratingContainer.visibility =
            if (item.participantsAvailable == 0) View.VISIBLE else View.GONE

        // takeIf keeps only positive counts, so null, 0 and negative counts all go to the outer
        // else and hide the card.
        val placesAvailable = item.participantsAvailable?.takeIf { it > 0 }
        if (placesAvailable != null) {
            if (placesAvailable > 0) {
                statsCard.visibility = View.VISIBLE
                // Counts above 99 are capped. For example, 150 shows "99+" and 42 shows "42".
                statValue.text = if (placesAvailable > 99) "99+" else placesAvailable.toString()
            } else {
                statsCard.visibility = View.GONE
                binding.addToScheduleButton.isEnabled = false
            }
        } else {
            statsCard.visibility = View.GONE
        }
    }

    private fun bindTagsList(item: EventProgramItem) = with(binding.content) {
        // Cleared first so that rebinding the same or a new session does not stack tags.
        tagFlow.removeAllViews()
        val tags = item.tags

        // With no tags the container is hidden; otherwise it is made visible once the first tag is
        // added.
        if (tags == null || tags.isEmpty()) {
            binding.content.tagContainer.visibility = View.GONE
        } else {
            for (tag in tags) {
                val tagBinding = TagItemBinding.inflate(
                    LayoutInflater.from(context),
                    binding.content.tagFlow,
                    false
                )
                tagBinding.tagText.text = tag.tag

                DrawableStyler.applyStyle(App.Companion.getInstance().headingTypeface, tagBinding.tagText)
                ViewStyler.setBackgroundTint(viewModel.lineColor, tagBinding.root)
                tagBinding.tagText.setTextColor(viewModel.secondaryTextColor)

                ViewStyler.setBackgroundTint(viewModel.lineColor, tagBinding.root)
                tagBinding.tagText.setTextColor(viewModel.secondaryTextColor)

                binding.content.tagFlow.addView(tagBinding.root)
                binding.content.tagContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds, for each role group, a colored header, a divider and a list of its users. The
     * container is cleared first, because applyTheme calls this again and would otherwise add
     * duplicate sections.
     */
    private fun bindRoles(item: EventProgramItem) = with(binding.content) {
        val th = footerContainer
        th.removeAllViews()

        val collectedRoles = item.roles
        if (collectedRoles != null && collectedRoles.isNotEmpty()) {
            for (labeledThings in collectedRoles) {
                th.addView(createRoleHeader(labeledThings.name, ColorHelper.getSessionColor(item, viewModel.accentColor)))
                th.addView(createDivider())
                th.addView(createRolesList(labeledThings.things))
            }
        } else {
            // Only hidden here; a later session with roles does not make the container visible
            // again.
            th.visibility = View.GONE
        }
    }

    private fun createRolesList(roles: List<User>?): RecyclerView {
        // Falls back to the view's context when the fragment is detached.
        val context = context ?: binding.root.context
        val rolesList = RecyclerView(context)

        rolesList.layoutManager = LinearLayoutManager(rolesList.context)
        // Turned off so the list scrolls along with the surrounding content instead of on its own.
        rolesList.isNestedScrollingEnabled = false

        // Tapping a user opens the profile; a null id is ignored by openProfile.
        rolesList.adapter = SessionRolesAdapter(
            viewModel.primaryTextColor,
            viewModel.lineColor,
            viewModel.secondaryTextColor,
            viewModel.highlightColor,
            viewModel.lineColor,
            { id -> openProfile(id) },
            roles
        )

        return rolesList
    }

    private fun createRoleHeader(title: String?, color: Int): TextView {
        val text = TextView(context)

        text.text = title
        text.setTextColor(color)

        DrawableStyler.applyStyle(App.Companion.getInstance().headingTypeface, text)
        text.textSize = 15f

        // -2 is WRAP_CONTENT for both sides; the header is indented 16 dp from the start and 8 dp
        // from the item above.
        val layoutParams = LinearLayout.LayoutParams(-2, -2)
        layoutParams.setMargins(
            DisplayUtils.dpToPx(16),
            DisplayUtils.dpToPx(8),
            0,
            0
        )

        text.layoutParams = layoutParams
        return text
    }

    private fun createDivider(): View {
        val divider = View(context)
        divider.setBackgroundColor(viewModel.lineColor)

        val layoutParams = LinearLayout.LayoutParams(-2, -2)
        layoutParams.setMargins(0, DisplayUtils.dpToPx(8), 0, 0)
        layoutParams.width = -1
        layoutParams.height = DisplayUtils.dpToPx(1)

        divider.layoutParams = layoutParams
        return divider
    }

    private fun bindCustomFields(item: EventProgramItem) = with(binding.content) {
        val customFields = itemList
        customFields.layoutManager = LinearLayoutManager(customFields.context)
        // A new adapter is made on every bind, so the type check below always passes and the
        // adapter never keeps old fields.
        customFields.adapter = SessionCustomFieldsAdapter { url, title ->
            openLink(url, title)
        }

        val adapter = customFields.adapter
        if (adapter is SessionCustomFieldsAdapter) {
            adapter.setCustomFields(item.allCustomFieldValues)
            adapter.setColors(
                ColorParser.parse(viewModel.sessionState.value?.themeColors?.backgroundColor),
                viewModel.secondaryTextColor,
                viewModel.lineColor,
                ColorHelper.getSessionColor(viewModel.session.value)
            )
        }
    }

    /**
     * The polls row is shown only for a non-blank URL; openPolls opens that same URL.
     */
    private fun bindPolls(item: EventProgramItem) = with(binding.content) {
        val pollsUrl = item.externalPollsUrl
        if (pollsUrl.isNullOrBlank()) {
            hoursContainer.visibility = View.GONE
        } else {
            hoursContainer.visibility = View.VISIBLE
        }
    }

    private fun openDownloadableContent() {
        val item = viewModel.session.value ?: return
        // A null or blank URL does nothing; the page title is the translated content label, not
        // the session name.
        val downloadUrl = item.downloadableContentUrl ?: return
        if (downloadUrl.isNotBlank()) {
            val act = activity as? MainFragmentActivity ?: return
            act.openWebPage(
                downloadUrl,
                viewModel.translation.value?.getSessionContent
            )
        }
    }

    private fun openWebsite() {
        val item = viewModel.session.value ?: return
        val act = activity as? MainFragmentActivity ?: return
        act.openWebPage(
            item.websiteUrl,
            item.name
        )
    }

    /**
     * Registered once, and runs after every layout pass. It shows the show more/less footer only
     * while the description has more than three lines.
     */
    private fun observeLayoutChanges() = with(binding.content) {
        val observer = detailsText.viewTreeObserver
        observer.addOnGlobalLayoutListener {
            if (detailsText.lineCount > 3) {
                footerText.visibility = View.VISIBLE
            } else {
                footerText.visibility = View.GONE
            }
        }
    }

    private fun collapseDescription() = with(binding.content) {
        // Three lines here matches the threshold in observeLayoutChanges.
        detailsText.maxLines = 3
        detailsText.ellipsize = TextUtils.TruncateAt.END
        footerText.text = viewModel.translation.value?.sessionScreenShowMore
    }

    private fun expandDescription() = with(binding.content) {
        // Raised to 1000 so that any realistic description shows in full without ellipsis.
        detailsText.maxLines = 1000
        detailsText.ellipsize = null
        footerText.text = viewModel.translation.value?.sessionScreenShowLess
    }

    private fun formatDateRangeText(item: EventProgramItem): String {
        return formatStart(item) + " - " + formatEnd(item)
    }

    /**
     * Both ends use the device's default timezone, unlike formatStart and formatEnd, which use the
     * session's own timezone.
     */
    private fun formatDateRange(item: EventProgramItem): String {
        return viewModel.formatTime(item.dateStart, TimeZone.getDefault().id) +
            " - " +
            viewModel.formatTime(item.dateEnd, TimeZone.getDefault().id)
    }

    private fun formatStart(item: EventProgramItem): String {
        return viewModel.formatTime(item.dateStart, item.timezone)
    }

    private fun formatEnd(item: EventProgramItem): String {
        return viewModel.formatTime(item.dateEnd, item.timezone)
    }

    /**
     * Takes one of three paths. If the view model requires confirmation, the activity's dialog
     * runs the add. A mandatory session shows the mandatory popup. Otherwise the add button is
     * hidden at once and the add starts, and the failure observer shows it again if the add fails.
     */
    private fun onAddToSchedule() {
        if (viewModel.isScheduleConfirmationRequired()) {
            val act = activity as? MainFragmentActivity ?: return
            act.showScheduleConfirmation(
                viewModel.session.value?.isMandatory == true,
                viewModel.session.value?.isAttending == true,
                { viewModel.addToSchedule(true) },
                {},
                {}
            )
        } else if (viewModel.session.value?.isMandatory == true) {
            showMandatoryPopup()
        } else {
            val b = binding
            b.addToScheduleButton.visibility = View.GONE
            viewModel.addToSchedule(true)
        }
    }

    /**
     * Same paths as onAddToSchedule, with one more case: a user who is a contributor of the
     * session gets a message instead of being removed.
     */
    private fun onRemoveFromSchedule() {
        if (viewModel.isScheduleConfirmationRequired()) {
            val act = activity as? MainFragmentActivity ?: return
            act.showScheduleConfirmation(
                viewModel.session.value?.isMandatory == true,
                viewModel.session.value?.isAttending == true,
                { viewModel.removeFromSchedule() },
                {},
                {}
            )
        } else if (viewModel.session.value?.isMandatory == true) {
            showMandatoryPopup()
        } else if (viewModel.session.value?.isContributor(viewModel.currentUser.value?.id) == true) {
            activity?.let {
                val msg = viewModel.translation.value?.tooltipScheduleDisabledSpeaker.orEmpty()
                ToastUtils.showMessage(it, msg)
            }
        } else {
            binding.removeFromScheduleButton.visibility = View.GONE
            viewModel.removeFromSchedule()
        }
    }

    /**
     * The texts depend on whether the user already attends: attending users see the remove texts,
     * all others the mandatory add texts. The confirm action follows the same choice.
     */
    private fun showMandatoryPopup() {
        val context = context ?: return
        val popupDialogBinding = PopupDialogBinding.inflate(LayoutInflater.from(context))
        val dialog = SessionPopupDialog(context, popupDialogBinding)

        val confirmedInAgenda = viewModel.session.value?.isAttending == true
        val title = if (!confirmedInAgenda) viewModel.translation.value?.mandatoryPopupTitle.orEmpty()
        else viewModel.translation.value?.sessionScreenRemoveFromSchedule.orEmpty()
        val description = if (!confirmedInAgenda) viewModel.translation.value?.mandatoryPopupDescription.orEmpty()
        else viewModel.translation.value?.removeMandatoryPopupDescription.orEmpty()
        val ok = if (!confirmedInAgenda) viewModel.translation.value?.mandatoryPopupButton.orEmpty()
        else viewModel.translation.value?.removeMandatoryPopupButton.orEmpty()
        val cancel = viewModel.translation.value?.utilCancel.orEmpty()

        dialog.setup(
            title,
            description,
            ok,
            cancel,
            viewModel.primaryTextColor,
            viewModel.secondaryTextColor,
            viewModel.accentColor,
            viewModel.onAccentColor,
            {
                // The flag captured when the popup opened decides the action: true removes, false
                // adds via addToSchedule(false).
                onAddToSchedule2(confirmedInAgenda)
                dialog.dismiss()
            },
            { dialog.dismiss() },
            { }
        )
        dialog.show()
    }

    private fun onAddToSchedule2(shouldRemoveFromSchedule: Boolean) {
        if (shouldRemoveFromSchedule) viewModel.removeFromSchedule()
        else viewModel.addToSchedule(false)
    }

    private fun showToastMessage(message: String?) {
        // Null messages and a detached fragment are both ignored without showing anything.
        val msg = message ?: return
        val context = context ?: return
        ToastUtils.showToast(context, msg)
    }

    /**
     * The single button closes the screen. Its colors come from the theme and are parsed even when
     * the state or its colors are null. The returned dialog is not kept by the caller.
     */
    private fun buildPermissionDialog(): ConfirmDialog? {
        val context = context ?: return null
        val defaultImage = ConfirmDialog.Builder(context)
        defaultImage.setMessage(viewModel.translation.value?.permissionForbiddenMessage)
        defaultImage.setButton(viewModel.translation.value?.apptourDone, object : ConfirmDialog.OnButtonClickListener {
            override fun onClick() {
                closeScreen()
            }
        })
        return defaultImage.show(
            ColorParser.parse(viewModel.sessionState.value?.themeColors?.backgroundColor),
            ColorParser.parse(viewModel.sessionState.value?.themeColors?.primaryColor),
            ColorParser.parse(viewModel.sessionState.value?.themeColors?.buttonColor)
        )
    }

    /**
     * Paints the toolbar, texts, cards, separators, schedule buttons, stream button and rating
     * controls from one ThemeColors snapshot; every color goes through ColorParser, which also
     * receives null values.
     */
    private fun applyTheme(snapshot: ThemeColors?) = with(binding) {
        toolbar.setBackgroundColor(ColorParser.parse(snapshot?.toolbarColor))
        toolbarTitle.setTextColor(ColorParser.parse(snapshot?.toolbarTextColor))
        ViewStyler.tintImages(ColorParser.parse(snapshot?.toolbarTextColor), backButton)

        ViewStyler.tintImages(
            ColorParser.parse(snapshot?.primaryColor),
            content.reviewAvatar, content.reviewImage, content.actionIcon
        )

        ViewStyler.setTextColor(ColorParser.parse(snapshot?.primaryColor), content.actionLabel)
        buttonsContainer.setBackgroundColor(ColorParser.parse(snapshot?.toolbarColor))

        ViewStyler.setTextColor(
            ColorParser.parse(snapshot?.primaryColor),
            content.innerBinding.ratingTitle,
            content.innerBinding.firstRatingLabel,
            content.innerBinding.secondRatingLabel,
            content.innerBinding.thirdRatingLabel,
            content.title,
            content.photoCaption, content.badgeText, content.hoursText, content.mapText,
            content.shareLabel, content.amenitiesText, content.statLabel,
            content.statUnit, content.priceText, content.actionLabel,
            content.detailsText, content.tagLabel
        )

        ViewStyler.setTextColor(
            ColorParser.parse(snapshot?.secondaryColor),
            content.oldPriceText, content.contactName, content.contactPhone, content.contactEmail,
            content.innerBinding.ratingHint
        )

        ViewStyler.setBackgroundColor(
            ColorParser.parse(snapshot?.backgroundColor),
            content.rootView, content.reviewCard, content.headerContainer, content.infoCard,
            content.photoCard, content.badgeCard, content.contactCard,
            content.mapCard, content.hoursContainer, content.amenitiesContainer,
            content.statsCard, content.ratingContainer,
            content.priceCard, content.mapContainer, content.tagContainer,
            content.detailsContainer
        )

        ViewStyler.setBackgroundColor(
            ColorParser.parse(snapshot?.dividerColor),
            content.ratingDivider, content.separatorThirteenth, content.separatorFirst, content.divider,
            content.separatorSixth, content.separatorSeventh, content.separatorEighth, content.separatorNinth, content.separatorTenth,
            content.separatorEleventh, content.separatorTwelfth, content.separatorSecond, content.separatorThird, content.separatorFourth,
            content.separatorFifth
        )

        ViewStyler.setBackgroundTint(ColorParser.parse(snapshot?.buttonColor), addToScheduleButton, removeFromScheduleButton)
        ViewStyler.setRippleColor(ColorParser.parse(snapshot?.buttonColor), addToScheduleButton, removeFromScheduleButton)

        content.reviewsContainer.setBackgroundColor(ColorParser.parse(snapshot?.buttonColor))
        content.reviewsText.setTextColor(ColorParser.parse(snapshot?.buttonTextColor))
        ViewStyler.setDrawableTint(ColorParser.parse(snapshot?.buttonTextColor), content.reviewsText)

        // Skipped if the controller does not exist yet; the seven colors are passed in this fixed
        // order.
        ratingButtons?.setColors(
            ColorParser.parse(snapshot?.buttonColor),
            ColorParser.parse(snapshot?.buttonTextColor),
            ColorParser.parse(snapshot?.backgroundColor),
            ColorParser.parse(snapshot?.dividerColor),
            ColorParser.parse(snapshot?.highlightColor),
            ColorParser.parse(snapshot?.primaryColor),
            ColorParser.parse(snapshot?.secondaryColor)
        )

        // Rebuilds the role sections for the current session, if one is loaded.
        val item = viewModel.session.value
        item?.let { bindRoles(it) }
    }

    companion object {
        /** The screen of one session; a session already at hand shows at once while the backend's copy loads. */
        @JvmStatic
        @JvmOverloads
        fun newInstance(sessionId: String, session: EventProgramItem? = null) = SessionDetailFragment().apply {
            // No schedule item is put in the bundle, so onCreate reads null for that key in
            // fragments made by this factory.
            arguments = bundleOf("ARGS_SESSION_ID" to sessionId, "ARGS_SESSION" to session)
        }
    }
}
