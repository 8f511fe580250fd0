/*
 * Defines a closed set of nine singleton badge states that can be passed through an Android
 * Parcel. None carries data, so each object writes a single int 1, and its CREATOR reads that int
 * back, discards it and returns the same shared instance. Because the written int is 1 for every
 * badge, the parcel alone does not tell the badges apart, and a reader must already know which
 * badge's CREATOR to use. Because the class is sealed, its subtypes are fixed at compile time.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable

sealed class StatusBadge : Parcelable {
    /**
     * Like every badge below, UnknownBadge has no state, so describeContents returns 0 and
     * equality is identity.
     */
    object UnknownBadge : StatusBadge() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value 1 is the same for all badges and is never checked on read.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UnknownBadge> = object : Parcelable.Creator<UnknownBadge> {
            // Reading the int keeps the parcel position in step with what writeToParcel wrote; the
            // returned badge is the existing singleton, not a new copy.
            override fun createFromParcel(source: Parcel) = UnknownBadge.also { source.readInt() }
            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int) = arrayOfNulls<UnknownBadge>(size)
        }
    }

    object BlankBadge : StatusBadge() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BlankBadge> = object : Parcelable.Creator<BlankBadge> {
            override fun createFromParcel(source: Parcel) = BlankBadge.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<BlankBadge>(size)
        }
    }

    /**
     * LiveBadge repeats the same layout: one int out, one int read back and ignored.
     */
    object LiveBadge : StatusBadge() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LiveBadge> = object : Parcelable.Creator<LiveBadge> {
            override fun createFromParcel(source: Parcel) = LiveBadge.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<LiveBadge>(size)
        }
    }

    object FeaturedBadge : StatusBadge() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FeaturedBadge> = object : Parcelable.Creator<FeaturedBadge> {
            override fun createFromParcel(source: Parcel) = FeaturedBadge.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<FeaturedBadge>(size)
        }
    }

    /**
     * ExpiredBadge follows the same one-int layout; writing anything extra here without reading it
     * in createFromParcel would shift every value read after it.
     */
    object ExpiredBadge : StatusBadge() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ExpiredBadge> = object : Parcelable.Creator<ExpiredBadge> {
            override fun createFromParcel(source: Parcel) = ExpiredBadge.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<ExpiredBadge>(size)
        }
    }

    object HiddenBadge : StatusBadge() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<HiddenBadge> = object : Parcelable.Creator<HiddenBadge> {
            override fun createFromParcel(source: Parcel) = HiddenBadge.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<HiddenBadge>(size)
        }
    }

    /**
     * OfflineBadge, like the others, cannot be told from another badge by its parcel bytes alone.
     */
    object OfflineBadge : StatusBadge() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OfflineBadge> = object : Parcelable.Creator<OfflineBadge> {
            override fun createFromParcel(source: Parcel) = OfflineBadge.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<OfflineBadge>(size)
        }
    }

    object PremiumBadge : StatusBadge() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PremiumBadge> = object : Parcelable.Creator<PremiumBadge> {
            override fun createFromParcel(source: Parcel) = PremiumBadge.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<PremiumBadge>(size)
        }
    }

    object LockedBadge : StatusBadge() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LockedBadge> = object : Parcelable.Creator<LockedBadge> {
            override fun createFromParcel(source: Parcel) = LockedBadge.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<LockedBadge>(size)
        }
    }
}
