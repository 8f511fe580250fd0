/*
 * Holds a nullable id and name and parcels them as two strings in a fixed order, so null values
 * come back as null.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable

data class Tag(
    var id: String?,
    var name: String?
) : Parcelable {

    /**
     * No !! is applied here, so a null id or name written by writeToParcel reads back as null
     * rather than throwing.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(source: Parcel): Tag = Tag(source)
            override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
        }
    }
}
