/*
 * Defines a closed set of content kinds, each a singleton object with a string key, that can be
 * passed through a Parcel. Each object writes one placeholder int, and its creator reads that int
 * back and returns the existing object. Identity therefore survives the round trip, and callers
 * can compare kinds with === or a when branch.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable

sealed class ContentKind(val key: String) : Parcelable {

    /**
     * writeParcelable records the runtime class name, so Android finds this CREATOR on the object
     * itself rather than on ContentKind.
     */
    object VideosKind : ContentKind("videos") {
        @JvmField
        val CREATOR: Parcelable.Creator<VideosKind> = object : Parcelable.Creator<VideosKind> {
            override fun createFromParcel(source: Parcel): VideosKind {
                // Consumes the placeholder int so that later reads from the same parcel stay
                // aligned. Its value is ignored.
                source.readInt()
                return VideosKind
            }
            override fun newArray(size: Int): Array<VideosKind?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // The written value has no meaning; only its presence matters to createFromParcel.
            writeInt(1)
        }
    }

    object ShowsKind : ContentKind("shows") {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowsKind> = object : Parcelable.Creator<ShowsKind> {
            override fun createFromParcel(source: Parcel): ShowsKind {
                // Same read-and-discard step as VideosKind, so all three kinds take exactly one
                // int in a parcel.
                source.readInt()
                return ShowsKind
            }
            override fun newArray(size: Int): Array<ShowsKind?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }
    }

    object UnspecifiedKind : ContentKind("") {
        @JvmField
        val CREATOR: Parcelable.Creator<UnspecifiedKind> = object : Parcelable.Creator<UnspecifiedKind> {
            override fun createFromParcel(source: Parcel): UnspecifiedKind {
                source.readInt()
                return UnspecifiedKind
            }
            override fun newArray(size: Int): Array<UnspecifiedKind?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }
    }
}
