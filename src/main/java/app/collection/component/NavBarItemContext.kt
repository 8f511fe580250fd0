/*
 * A title and a toolbar flag that cross process or bundle boundaries as a Parcelable, written and
 * read by hand in a fixed order.
 */
package app.collection.component

import android.os.Parcel
import android.os.Parcelable

data class NavBarItemContext(val title: String, val showToolbar: Boolean): Parcelable {
    companion object CREATOR : Parcelable.Creator<NavBarItemContext> {
        override fun createFromParcel(parcel: Parcel) : NavBarItemContext =
            NavBarItemContext(parcel)

        override fun newArray(size: Int): Array<NavBarItemContext?> = arrayOfNulls(size)
    }

    // secondary constructor from parcel
    private constructor(parcel: Parcel): this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun describeContents(): Int { return 0 }

    /**
     * Writes the title, then the flag as 1 or 0; the private parcel constructor reads in this same
     * order, so reordering one side alone breaks unparceling.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(if (showToolbar) 1 else 0)
    }
}
