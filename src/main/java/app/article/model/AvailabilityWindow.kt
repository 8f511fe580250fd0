/*
 * Holds a package id with optional playable start and end dates, and lets Android pass it through
 * a Parcel. writeToParcel and CREATOR form a pair: one writes the fields and the other rebuilds
 * the object from them.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class AvailabilityWindow(
        val packageId: String?,
        val playableStart: Date?,
        val playableEnd: Date?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packageId)
        // Dates go in as Serializable values, so a null start or end is written and read back as
        // null.
        out.writeSerializable(playableStart)
        out.writeSerializable(playableEnd)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AvailabilityWindow> = object : Parcelable.Creator<AvailabilityWindow> {
            override fun createFromParcel(parcel: Parcel): AvailabilityWindow {
                // Reads must follow the write order exactly: the string first, then the start
                // date, then the end date.
                return AvailabilityWindow(
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?
                )
            }

            override fun newArray(size: Int): Array<AvailabilityWindow?> {
                return arrayOfNulls(size)
            }
        }
    }
}
