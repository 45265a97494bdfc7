/*
 * Holds the session screen's state as LiveData. loadSession fetches the session by id and passes
 * it to show, which sets the session, sponsor, stream status and video visibility together.
 * addToSchedule and removeFromSchedule share change: it calls attend or leave, shows the updated
 * session, runs the caller's own reaction, and signals scheduleChanged on success. Theme colours
 * are parsed on each read from the ThemeColors built at construction. loadSession needs
 * setSessionId or setSession to have run first, and otherwise does nothing.
 */
package app.ui.sessiondetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.TimeDateHelper
import app.util.ColorParser
import at.intros.api.models.EventProgramItem
import at.intros.api.models.ScheduleItem
import at.intros.api.models.SessionSpecialSponsor
import at.intros.api.models.User
import config.ConfigRepository
import config.ThemeColors
import dagger.hilt.android.lifecycle.HiltViewModel
import events.EventProgramUseCase
import kotlinx.coroutines.launch
import stream.StreamStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/** The session screen's state: the session from the backend, its booking and rating, and the event's theme. */
@HiltViewModel
class SessionViewModel @Inject constructor(
    private val useCase: EventProgramUseCase,
    private val config: ConfigRepository,
) : ViewModel() {
    /**
     * Used only for the day labels.
     */
    private val timeDateHelper = TimeDateHelper()
    /**
     * loadSession prefers this id over the shown session's id.
     */
    private var sessionId: String? = null

    /** The screen's theme and how it shows times. */
    class SessionState(val themeColors: ThemeColors, val showLocalTimezone: Boolean, val locationMapBaseUrl: String?)

    var scheduleItem: ScheduleItem? = null
        private set

    /**
     * Built once from the style settings present at construction; the timezone flag is true only
     * for the exact string "true".
     */
    val sessionState = MutableLiveData(
        config.config?.styleSettings.let { style ->
            SessionState(ThemeColors(style), style?.get("show_local_timezone") == "true", style?.get("location_map_base_url"))
        }
    )
    val currentUser = MutableLiveData<User?>()
    val translation = MutableLiveData(config.translation)
    val isLoading = MutableLiveData(false)
    val streamStatus = MutableLiveData<StreamStatus>()
    val isLiveVideoVisible = MutableLiveData(false)
    val session = MutableLiveData<EventProgramItem?>()
    val sponsor = MutableLiveData<SessionSpecialSponsor?>()
    val removedFromSchedule = MutableLiveData<Unit>()
    val scheduleChanged = MutableLiveData<Unit>()
    val addToScheduleFailed = MutableLiveData<String?>()
    val message = MutableLiveData<String?>()
    val infoBanner = MutableLiveData<String?>()
    val permissionForbidden = MutableLiveData<Unit>()
    val scheduleUpdated = MutableLiveData<String>()

    /**
     * sessionState starts with a value, so the !! holds as long as nothing sets it to null.
     */
    private val theme get() = sessionState.value!!.themeColors
    val accentColor get() = ColorParser.parse(theme.buttonColor)
    val onAccentColor get() = ColorParser.parse(theme.buttonTextColor)
    val primaryTextColor get() = ColorParser.parse(theme.primaryColor)
    val secondaryTextColor get() = ColorParser.parse(theme.secondaryColor)
    val lineColor get() = ColorParser.parse(theme.dividerColor)
    val highlightColor get() = ColorParser.parse(theme.highlightColor)

    /** 0 when the event's videos are not open to the app's users (general setting "live_video_access"). */
    val liveVideoAccess: Int get() = config.config?.generalSettings?.get("live_video_access")?.toIntOrNull() ?: 1

    fun setSessionId(id: String?) {
        sessionId = id
    }

    fun setSession(item: EventProgramItem) = show(item)

    fun setScheduleItem(item: ScheduleItem?) {
        scheduleItem = item
    }

    /**
     * Only the exact string "true" counts; a missing config or setting gives false.
     */
    fun isScheduleConfirmationRequired() = config.config?.generalSettings?.get("schedule_confirmation_required") == "true"

    fun loadSession() {
        // Returns without loading when neither id is known.
        val id = sessionId ?: session.value?.id ?: return
        viewModelScope.launch {
            isLoading.value = true
            // currentUser holds only the user id, wrapped in a User.
            currentUser.value = useCase.currentUserId()?.let { User(it) }
            // A null answer posts permissionForbidden and leaves the shown session as it was.
            useCase.getSession(id)?.let(::show) ?: permissionForbidden.setValue(Unit)
            isLoading.value = false
        }
    }

    /** Books the session; showBanner confirms it in the screen's banner. */
    fun addToSchedule(showBanner: Boolean) = change(useCase::attend) { updated ->
        if (updated == null) {
            // A null answer from attend posts the no-more-places warning, with no banner.
            addToScheduleFailed.value = translation.value?.noMorePlacesAvailableSessionWarningMessageOnMobile
        } else if (showBanner) {
            infoBanner.value = translation.value?.sessionScreenAddToSchedule
        }
    }

    fun removeFromSchedule() = change(useCase::leave) { updated ->
        if (updated != null) removedFromSchedule.value = Unit
    }

    /**
     * Does nothing until a session is shown. The update is shown before then and scheduleChanged
     * run, so their observers already see the new session.
     */
    private fun change(call: suspend (String) -> EventProgramItem?, then: (EventProgramItem?) -> Unit) {
        val id = session.value?.id ?: return
        viewModelScope.launch {
            val updated = call(id)
            updated?.let(::show)
            then(updated)
            if (updated != null) scheduleChanged.value = Unit
        }
    }

    /**
     * The thanks message is posted only when rate reports success.
     */
    fun rate(rating: Int) {
        val id = session.value?.id ?: return
        viewModelScope.launch {
            if (useCase.rate(id, rating)) message.value = translation.value?.sessionRatingThanks
        }
    }

    fun getDayLabel(item: EventProgramItem): CharSequence =
        timeDateHelper.formatDate(item, SimpleDateFormat("EEEE, d MMMM", Locale.ENGLISH))

    /**
     * seconds is scaled to milliseconds; a blank or null zone leaves the device's time zone, so 0
     * with zone "UTC" gives "00:00".
     */
    fun formatTime(seconds: Long, zoneId: String?): String = SimpleDateFormat("HH:mm", Locale.ENGLISH).apply {
        if (!zoneId.isNullOrBlank()) timeZone = TimeZone.getTimeZone(zoneId)
    }.format(Date(seconds * 1000))

    private fun show(item: EventProgramItem) {
        session.value = item
        sponsor.value = item.sessionSpecialSponsor
        // Any recording URL means RECORDING; otherwise the status is LIVE, even when there is no
        // livestream URL.
        streamStatus.value = if (item.recordingVideoUrl.isNullOrBlank()) StreamStatus.LIVE else StreamStatus.RECORDING
        // Visible when either the livestream URL or the recording URL is non-blank.
        isLiveVideoVisible.value = !item.livestreamVideoUrl.isNullOrBlank() || !item.recordingVideoUrl.isNullOrBlank()
    }
}
