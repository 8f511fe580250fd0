/*
 * Holds a code and a system as non-null strings and parcels them in a fixed order. It has the same
 * shape as ContentDescriptor but is a separate type, so the two are never equal to each other.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable

data class ContentRating2(
    val code: String,
    val system: String
) : Parcelable {
    /**
     * The read order must match writeToParcel, code first and then system. A missing string fails
     * at the !!.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!
    )

    /**
     * The printed name drops the trailing 2, so logs show ContentRating(code=..., system=...).
     */
    override fun toString() = "ContentRating(code=$code, system=$system)"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(code)
            writeString(system)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentRating2> = object : Parcelable.Creator<ContentRating2> {
            override fun createFromParcel(source: Parcel): ContentRating2 = ContentRating2(source)
            override fun newArray(size: Int): Array<ContentRating2?> = arrayOfNulls(size)
        }
    }
}
