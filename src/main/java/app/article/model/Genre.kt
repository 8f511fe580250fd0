/*
 * Genre is a Parcelable pair of a nullable id and name, written and read as two strings in that
 * order.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable

data class Genre(
    var id: String?,
    var name: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Genre> {
        override fun createFromParcel(parcel: Parcel): Genre {
            return Genre(parcel)
        }

        override fun newArray(size: Int): Array<Genre?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the two strings in the same order writeToParcel wrote them, so a null id or name comes
     * back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )
}
