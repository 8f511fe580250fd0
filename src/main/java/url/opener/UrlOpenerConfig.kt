package url.opener

import android.os.Parcel
import android.os.Parcelable

/**
 * Settings for opening external pages in a custom tab or in the fallback web view.
 *
 * @param externalPageToolbarColor Sets the background color of the browser toolbar. If null is passed, the default color setting for android browser will be used
 * @param externalPageNavigationBarColor Sets the navigation bar color
 * @param externalPageShowTitle Shows the page title in the browser toolbar
 * @param externalPageShowShareMenu Enables the "share" item in the browser menu.
 *
 */
data class UrlOpenerConfig(
    val externalPageToolbarColor: Int? = null,
    val externalPageNavigationBarColor: Int? = null,
    val externalPageShowTitle: Boolean = true,
    val externalPageShowShareMenu: Boolean = true
) :
    Parcelable {

    /**
     * Same values as the property defaults, for callers that need a no-argument constructor.
     */
    constructor() : this(null, null, true, true)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each color is a presence flag,
     * 0 meaning null, followed by the value only when present.
     */
    constructor(parcel: Parcel) : this(
        externalPageToolbarColor = if (parcel.readInt() == 0) { null } else parcel.readInt(),
        externalPageNavigationBarColor = if (parcel.readInt() == 0) { null } else parcel.readInt(),
        externalPageShowTitle = parcel.readInt() != 0,
        externalPageShowShareMenu = parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The flag before the value keeps a null color distinct from a real color of 0.
            if (externalPageToolbarColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(externalPageToolbarColor)
            }
            if (externalPageNavigationBarColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(externalPageNavigationBarColor)
            }
            // Booleans go out as 1 or 0; any nonzero value reads back as true.
            writeInt(if (externalPageShowTitle) 1 else 0)
            writeInt(if (externalPageShowShareMenu) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<UrlOpenerConfig> {
        override fun createFromParcel(parcel: Parcel): UrlOpenerConfig {
            return UrlOpenerConfig(parcel)
        }

        override fun newArray(size: Int): Array<UrlOpenerConfig?> {
            return arrayOfNulls(size)
        }
    }
}
