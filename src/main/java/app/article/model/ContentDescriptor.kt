/*
 * Carries a code and the system it belongs to as two non-null strings, and lets Android pass them
 * through a Parcel by writing and reading both in the same order.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable

data class ContentDescriptor(
    val code: String,
    val system: String
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel wrote them. Both fields are non-null, so the !!
     * only fails on a parcel that was not written by this class.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(code)
            writeString(system)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentDescriptor> = object : Parcelable.Creator<ContentDescriptor> {
            override fun createFromParcel(source: Parcel): ContentDescriptor = ContentDescriptor(source)
            override fun newArray(size: Int): Array<ContentDescriptor?> = arrayOfNulls(size)
        }
    }
}
