/*
 * Stores an optional x and y position and parcels each one behind a presence flag. This lets null
 * survive the round trip, which a bare writeInt cannot express.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable

data class CropCenter(
    var positionX: Int?,
    var positionY: Int?
) : Parcelable {

    /**
     * Each coordinate reads a flag first and reads the value only when the flag is nonzero. For
     * example, x=null and y=5 are written as 0,1,5: the first 0 yields null without reading
     * another int, and then 1,5 yields 5.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt()
    )

    override fun toString() = "CropCenter(x=$positionX, y=$positionY)"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // each value is preceded by a presence flag
        val x = positionX
        if (x == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(x)
        }
        val y = positionY
        if (y == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(y)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CropCenter> = object : Parcelable.Creator<CropCenter> {
            override fun createFromParcel(source: Parcel): CropCenter = CropCenter(source)
            override fun newArray(size: Int): Array<CropCenter?> = arrayOfNulls(size)
        }
    }
}
