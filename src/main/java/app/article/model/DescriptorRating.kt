/*
 * Converts rating descriptor records from the client model into parcelable descriptor ratings,
 * mirroring the content rating mapping but over a separate sealed hierarchy. fromDescriptors
 * builds an Image from only the first image of each descriptor and selects one of three subtypes.
 * Each subtype writes its own fields and rebuilds them through a static CREATOR in the same order.
 * No subtype marker is written, so the reader must choose the CREATOR.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SRatingDescriptor

sealed class DescriptorRating : Parcelable {

    companion object {

        /**
         * Maps each descriptor to a pictorial rating when it has a system, image and code,
         * to a system rating when it has only a system and code, and to [EmptyDescriptorRating] otherwise.
         * A null list gives an empty list.
         */
        fun fromDescriptors(descriptors: List<SRatingDescriptor>?) =
            descriptors?.map { descriptor ->
                val image = descriptor.images?.firstOrNull()?.let { img ->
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
                // A null contentRatingSystem and a null system inside it are treated alike, and
                // either one rules out both non-empty cases below.
                val system = descriptor.contentRatingSystem?.system
                val code = descriptor.code

                // All three fields must be present for the pictorial case, and because that branch
                // comes first, a descriptor with system, image and code never yields
                // SystemDescriptorRating. For example, system and code set with an empty images
                // list gives SystemDescriptorRating, while code alone gives EmptyDescriptorRating.
                // An empty input list maps to an empty list.
                when {
                    system != null && image != null && code != null -> PictorialDescriptorRating(image, system, code)
                    system != null && code != null -> SystemDescriptorRating(system, code)
                    else -> EmptyDescriptorRating
                }

            } ?: emptyList()
    }

    object EmptyDescriptorRating : DescriptorRating() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one int only so that reading has a matching value to consume; the object
            // itself has no fields.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EmptyDescriptorRating> = object : Parcelable.Creator<EmptyDescriptorRating> {
            // Consumes the int and returns the singleton, so identity checks against
            // EmptyDescriptorRating still hold after unparceling.
            override fun createFromParcel(source: Parcel) = EmptyDescriptorRating.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<EmptyDescriptorRating>(size)
        }
    }

    data class SystemDescriptorRating(
        val system: String,
        val code: String
    ) : DescriptorRating() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(system)
            dest.writeString(code)
        }

        override fun toString() = "System(system=$system, code=$code)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SystemDescriptorRating> = object : Parcelable.Creator<SystemDescriptorRating> {
                // Arguments are evaluated left to right, so the first readString fills system and
                // the second fills code, matching writeToParcel.
                override fun createFromParcel(source: Parcel) = SystemDescriptorRating(source.readString()!!, source.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<SystemDescriptorRating>(size)
            }
        }
    }

    data class PictorialDescriptorRating(
        val image: Image,
        val system: String,
        val code: String
    ) : DescriptorRating() {

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Image data precedes system and code; createFromParcel reads through Image.CREATOR
            // first to match this layout.
            image.writeToParcel(dest, flags)
            dest.writeString(system)
            dest.writeString(code)
        }

        /**
         * Only the label differs from the default data class string; equals and hashCode still
         * come from all three fields.
         */
        override fun toString() = "Pictorial(image=$image, system=$system, code=$code)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PictorialDescriptorRating> = object : Parcelable.Creator<PictorialDescriptorRating> {
                override fun createFromParcel(source: Parcel) =
                    PictorialDescriptorRating(Image.CREATOR.createFromParcel(source), source.readString()!!, source.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<PictorialDescriptorRating>(size)
            }
        }
    }
}
