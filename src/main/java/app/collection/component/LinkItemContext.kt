/*
 * Carries an optional name, title and route URL across Parcel boundaries. writeToParcel writes the
 * three strings in a fixed order, and the creator reads them back in that same order.
 */
package app.collection.component

import android.os.Parcel
import android.os.Parcelable

public data class LinkItemContext(
    public val name: String?,
    public val title: String?,
    public val routeUrl: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(routeUrl)
    }

    private class LinkItemContextCreator : Parcelable.Creator<LinkItemContext> {
        /**
         * The read order must match the write order, or values land in the wrong fields.
         */
        override fun createFromParcel(source: Parcel): LinkItemContext = LinkItemContext(
            name = source.readString(),
            title = source.readString(),
            routeUrl = source.readString(),
        )

        override fun newArray(size: Int): Array<LinkItemContext?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<LinkItemContext> = LinkItemContextCreator()
    }
}
