/*
 * Records whether an item was viewed or completed, the stored position and when playback last
 * started. It parcels these fields in a fixed order so they can be passed between Android
 * components.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ViewingHistory(
    var isViewed: Boolean,
    var isCompleted: Boolean,
    var position: Int,
    var lastStartedTimestamp: Date?
) : Parcelable {
    /**
     * Booleans are read as ints, and any nonzero value counts as true. The Date goes through Java
     * serialization, so a null timestamp is written and read back as null.
     */
    constructor(source: Parcel) : this(
        0 != source.readInt(),
        0 != source.readInt(),
        source.readInt(),
        source.readSerializable() as Date?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The boolean is written as 1 for true and 0 for false to match the nonzero check in the
        // Parcel constructor.
        writeInt((if (isViewed) 1 else 0))
        writeInt((if (isCompleted) 1 else 0))
        writeInt(position)
        writeSerializable(lastStartedTimestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewingHistory> = object : Parcelable.Creator<ViewingHistory> {
            override fun createFromParcel(source: Parcel): ViewingHistory = ViewingHistory(source)

            override fun newArray(size: Int): Array<ViewingHistory?> = arrayOfNulls(size)
        }
    }
}
