/*
 * Turns a list of client rating records into app-side ratings that can travel in an Android
 * Parcel. The companion's fromRatings picks one of three sealed subtypes for each record. Each
 * subtype writes its own fields and reads them back through its static CREATOR. No subtype writes
 * a tag naming itself, so a reader must already know which subtype's CREATOR to call, and reads
 * must follow the exact order of writes.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SRating

sealed class ContentRating : Parcelable {

    companion object {

        /**
         * Maps each rating to a pictorial rating when it has an image, system and code,
         * to a system rating when it has only a system and code, and to [EmptyRating] otherwise.
         * A null list gives an empty list.
         */
        fun fromRatings(ratings: List<SRating>?) = ratings?.map { rating ->
            val image = rating.images?.firstOrNull()?.let { img ->
                Image(
                    id = img.id,
                    alias = img.alias,
                    height = img.height,
                    width = img.width,
                    kind = img.kind,
                    src = img.src,
                    name = img.name,
                    cropCenter = img.cropCenter?.let { crop -> CropCenter(crop.x, crop.y) },
                    title = img.title,
                    description = img.description
                )
            }
            // Both system and code are needed for any non-empty rating; a missing rating system
            // object and a missing system string both give null here.
            val system = rating.contentRatingSystem?.system
            val code = rating.code

            // Pictorial is tried first, so a record with an image, system and code never becomes a
            // SystemRating. A record with an image and system but no code falls through to
            // EmptyRating, and its image is dropped. The result has one entry per input record.
            when {
                image != null && code != null && system != null -> PictorialRating(image, system, code)
                system != null && code != null -> SystemRating(system, code)
                else -> EmptyRating
            }

        } ?: emptyList()

    }

    object EmptyRating : ContentRating() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // EmptyRating holds no data; a single int is written so the CREATOR has exactly one
            // value to consume, and its value is discarded on read.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EmptyRating> = object : Parcelable.Creator<EmptyRating> {
            // Returns the one shared instance, after reading the int written above so the parcel
            // position moves past it.
            override fun createFromParcel(source: Parcel) = EmptyRating.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<EmptyRating>(size)
        }
    }

    data class SystemRating(
        val system: String,
        val code: String
    ) : ContentRating() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(system)
            dest.writeString(code)
        }

        override fun toString() = "System(system=$system, code=$code)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SystemRating> = object : Parcelable.Creator<SystemRating> {
                // Reads system then code, the order writeToParcel used; the !! would throw if a
                // null string were read, which the non-null fields rule out on write.
                override fun createFromParcel(source: Parcel) = SystemRating(source.readString()!!, source.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<SystemRating>(size)
            }
        }
    }

    data class PictorialRating(
        val image: Image,
        val system: String,
        val code: String
    ) : ContentRating() {

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The image goes first, and the CREATOR below reads it with Image.CREATOR before the
            // two strings; changing either order would misread every value that follows.
            image.writeToParcel(dest, flags)
            dest.writeString(system)
            dest.writeString(code)
        }

        override fun toString() = "Pictorial(image=$image, system=$system, code=$code)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PictorialRating> = object : Parcelable.Creator<PictorialRating> {
                override fun createFromParcel(source: Parcel) =
                    PictorialRating(Image.CREATOR.createFromParcel(source), source.readString()!!, source.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<PictorialRating>(size)
            }
        }
    }
}
