/*
 * Image holds nullable image metadata that can be sent through a Parcel or built from a list of
 * SImage. writeToParcel and the private Parcel constructor must stay in step, because a Parcel
 * keeps no field names, only order. Each nullable Int and the CropCenter are preceded by a 0/1
 * presence flag. fromImages copies SImage fields one by one into new Image instances.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SImage

/**
 * These classes are to replace models provided by Sonic and are to be used where needed.
 */
data class Image (
    var id: String?,
    var alias: String?,
    var height: Int?,
    var width: Int?,
    var kind: String?,
    var src: String?,
    var name: String?,
    var cropCenter: CropCenter?,
    var title: String?,
    var description: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(alias)
        // A null height writes only the flag 0, while a value such as 300 writes 1 and then 300,
        // so a reader must check the flag before reading a value.
        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(height!!)
        }
        if (width == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(width!!)
        }
        out.writeString(kind)
        out.writeString(src)
        out.writeString(name)
        if (cropCenter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The CropCenter fields follow its flag directly, and the constructor reads them back
            // with CropCenter.CREATOR.
            cropCenter?.writeToParcel(out, flags)
        }
        out.writeString(title)
        out.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun fromImages(images: List<SImage?>?): List<Image> {
            val list = images.orEmpty()
            val returnedList = mutableListOf<Image>()

            // A null list becomes empty and null entries are skipped, so [a, null, b] yields two
            // Images.
            list.forEach {
                it?.run {
                    val image = Image(
                        id, alias, height, width,
                        kind, src, name, cropCenter?.run { CropCenter(x, y) }, title, description
                    )
                    returnedList += image
                }
            }

            return returnedList
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CropCenter.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    )
}
