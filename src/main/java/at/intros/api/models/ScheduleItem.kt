/*
 * Models one schedule entry and answers time questions about it against the device clock. fromJson
 * builds it from a backend object, and the time properties compare dateStart and dateEnd with the
 * current time in seconds. The Parcelable methods put the whole object through Java serialization,
 * so writeToParcel and CREATOR must stay paired.
 */
package at.intros.api.models

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import java.io.Serializable

/**
 * An entry of the user's schedule (a meeting or a session), as the backend's "schedule" endpoint sends it;
 * times in epoch seconds.
 */
data class ScheduleItem(
    val title: String? = null,
    val location: String? = null,
    val isAttending: Boolean = false,
    val id: String = "",
    val type: String? = null,
    val status: String? = null,
    val locationType: String? = null,
    val dateStart: Long = 0,
    val dateEnd: Long = 0,
    val requestorId: Long? = null,
    val isRecommended: Boolean = false,
    val rating: String? = null,
    val timezone: String? = null,
) : Parcelable, Serializable {
    /**
     * Exact, case-sensitive match: a type of "Session" is not a session.
     */
    val isSession: Boolean get() = type == "session"
    val isWorkshop: Boolean get() = type == "workshop"
    /**
     * Both ends count: with dateStart 100, dateEnd 200 and now 200, the item is still happening
     * and not yet in the past.
     */
    val isHappeningNow: Boolean get() = nowSeconds().let { dateStart <= it && it <= dateEnd }
    /**
     * Strictly after the end, so at dateEnd itself this is false.
     */
    val isInPast: Boolean get() = dateEnd < nowSeconds()
    val isInFuture: Boolean get() = dateStart > nowSeconds()

    override fun describeContents() = 0
    /**
     * Writes the object as one Serializable, which createFromParcel reads back and casts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        // Whole epoch seconds, truncated, to match dateStart and dateEnd.
        private fun nowSeconds() = System.currentTimeMillis() / 1000

        @JvmField
        val CREATOR = object : Parcelable.Creator<ScheduleItem> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as ScheduleItem
            override fun newArray(size: Int) = arrayOfNulls<ScheduleItem>(size)
        }

        // A missing "id" makes getString throw. A missing or JSON-null "requestorId" gives null.
        // Absent dates and booleans fall back to 0 and false.
        @JvmStatic
        fun fromJson(o: JSONObject) = ScheduleItem(
            title = o.str("title"),
            location = o.str("location"),
            isAttending = o.optBoolean("isAttending"),
            id = o.getString("id"),
            type = o.str("type"),
            status = o.str("status"),
            locationType = o.str("locationType"),
            dateStart = o.optLong("dateStart"),
            dateEnd = o.optLong("dateEnd"),
            requestorId = if (o.isNull("requestorId")) null else o.getLong("requestorId"),
            isRecommended = o.optBoolean("recommended"),
            rating = o.str("rating"),
            timezone = o.str("timezone"),
        )
    }
}
