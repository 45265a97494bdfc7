package at.intros.api.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** An entry of the user's schedule (a meeting or a session). */
data class ScheduleItem(
    val title: String? = null,
    val location: String? = null,
    val isAttending: Boolean = false,
) : Parcelable, Serializable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScheduleItem> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as ScheduleItem
            override fun newArray(size: Int) = arrayOfNulls<ScheduleItem>(size)
        }
    }
}
