/*
 * Package is a Parcelable set of nullable label settings, written and read as fields in a fixed
 * order.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable

data class Package (
    var name: String?,
    var alias: String?,
    var labelVisible: Boolean?,
    var color: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(alias)
        // The nullable Boolean is written as a presence flag and then a value: null writes 0, true
        // writes 1 then 1, and false writes 1 then 0. createFromParcel reads the flag first.
        out.writeInt(if (labelVisible == null) 0 else { out.writeInt(1); if (labelVisible!!) 1 else 0 })
        out.writeString(color)
    }

    companion object CREATOR : Parcelable.Creator<Package> {
        override fun createFromParcel(parcel: Parcel): Package {
            return Package(
                name = parcel.readString(),
                alias = parcel.readString(),
                labelVisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                color = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Package?> {
            return arrayOfNulls(size)
        }
    }
}
