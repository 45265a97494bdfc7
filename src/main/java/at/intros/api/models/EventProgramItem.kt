/*
 * Models one programme session parsed from backend JSON, with checks of its epoch-second times
 * against the clock. fromJson maps keys through small JSON helpers; the parcel form writes the
 * whole object as one Serializable, so non-null nested values must be Serializable too.
 */
package at.intros.api.models

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/** One session of the event programme, as the backend sends it (times in epoch seconds). */
data class EventProgramItem(
    val id: String,
    val name: String? = null,
    val description: String? = null,
    val dateStart: Long = 0,
    val dateEnd: Long = 0,
    val timezone: String? = null,
    val sessionLocation: String? = null,
    val sessionTrackName: String? = null,
    val sessionTrackColor: String? = null,
    val placesLeft: Int = 0,
    val participantsAvailable: Int? = null,
    val isAttending: Boolean = false,
    val isWaveSession: Boolean = false,
    val isMandatory: Boolean = false,
    @get:JvmName("recommended") val recommended: Boolean = false,
    val roles: List<SessionRole>? = null,
    val sessionSpecialSponsor: SessionSpecialSponsor? = null,
    val tags: List<SessionTag>? = null,
    val allCustomFieldValues: List<SessionCustomField> = emptyList(),
    val websiteUrl: String? = null,
    val externalLocationID: String? = null,
    val downloadableContentUrl: String? = null,
    val recordingVideoUrl: String? = null,
    val livestreamVideoUrl: String? = null,
    val externalPollsUrl: String? = null,
) : Parcelable, Serializable {

    /** A contributor is a person named in one of the session's non-sponsor roles. */
    fun isContributor(userId: Long?): Boolean =
        userId != null && roles.orEmpty().any { !it.isSponsor && it.things.any { user -> user.id == userId } }

    override fun describeContents() = 0
    /**
     * The parcel carries the whole object as one Java-serialized value, and CREATOR reads it back
     * the same way, so both sides must keep to this format.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EventProgramItem> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as EventProgramItem
            override fun newArray(size: Int) = arrayOfNulls<EventProgramItem>(size)
        }

        // Only id is required, and getString throws when it is absent. optLong, optInt and
        // optBoolean give 0 or false for missing keys, and participantsAvailable uses an isNull
        // check to keep null apart from 0. A missing customFields array becomes an empty list,
        // while missing roles or tags stay null.
        @JvmStatic
        fun fromJson(o: JSONObject) = EventProgramItem(
            id = o.getString("id"),
            name = o.str("name"),
            description = o.str("description"),
            dateStart = o.optLong("dateStart"),
            dateEnd = o.optLong("dateEnd"),
            timezone = o.str("timezone"),
            sessionLocation = o.str("sessionLocation"),
            sessionTrackName = o.str("sessionTrackName"),
            sessionTrackColor = o.str("sessionTrackColor"),
            placesLeft = o.optInt("placesLeft"),
            participantsAvailable = if (o.isNull("participantsAvailable")) null else o.getInt("participantsAvailable"),
            isAttending = o.optBoolean("isAttending"),
            isWaveSession = o.optBoolean("isWaveSession"),
            isMandatory = o.optBoolean("isMandatory"),
            recommended = o.optBoolean("recommended"),
            roles = o.optJSONArray("roles")?.objects()?.map(SessionRole::fromJson),
            sessionSpecialSponsor = o.optJSONObject("sessionSpecialSponsor")?.let(SessionSpecialSponsor::fromJson),
            tags = o.optJSONArray("tags")?.objects()?.map { SessionTag(it.str("tag")) },
            allCustomFieldValues = o.optJSONArray("customFields")?.objects()?.map(SessionCustomField::fromJson).orEmpty(),
            websiteUrl = o.str("websiteUrl"),
            externalLocationID = o.str("externalLocationID"),
            downloadableContentUrl = o.str("downloadableContentUrl"),
            recordingVideoUrl = o.str("recordingVideoUrl"),
            livestreamVideoUrl = o.str("livestreamVideoUrl"),
            externalPollsUrl = o.str("externalPollsUrl"),
        )
    }
}

/**
 * isNull is true for an absent key and for a JSON null, so both give Kotlin null rather than the
 * text "null".
 */
internal fun JSONObject.str(key: String): String? = if (isNull(key)) null else getString(key)

/**
 * Throws JSONException when an element is not an object; an empty array gives an empty list.
 */
internal fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

/**
 * Integer division drops the milliseconds, so 5999 ms becomes 5 s, matching the seconds in
 * dateStart and dateEnd.
 */
private fun nowSeconds() = System.currentTimeMillis() / 1000

fun EventProgramItem.isInPast(): Boolean = dateEnd < nowSeconds()

fun EventProgramItem.isInFuture(): Boolean = dateStart > nowSeconds()

/**
 * Both ends count as now. A session with dateStart 100 and dateEnd 200 is happening at 100 and at
 * 200, and isInPast only from 201.
 */
fun EventProgramItem.isHappeningNow(): Boolean = nowSeconds().let { dateStart <= it && it <= dateEnd }
