/*
 * Holds one channel's data, built from the client library's SChannel, and lets it pass between
 * Android components as a Parcelable. fromChannel converts the network model, turning missing
 * rating codes, descriptor codes, their systems and the analytics id into empty strings.
 * writeToParcel and CREATOR.createFromParcel must handle the fourteen fields in exactly the same
 * order, because the parcel stores only values, with no field names. equals and hashCode compare
 * every field by value, so two channels built from identical data are equal.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable
import app.ads.timeline.toTaxonomies
import com.veltavo.sonicclient.model.SChannel

class Channel(
        val channelId: String?,
        val alternateId: String?,
        val name: String?,
        val description: String?,
        val hasLiveStream: Boolean?,
        val images: List<Image>,
        val contentPackages: List<Package>,
        val route: RouteResult,
        val isFavorite: Boolean?,
        val playbackAllowed: Boolean?,
        val contentRatings: List<ContentRating2>,
        val contentDescriptors: List<ContentDescriptor>,
        val channelTags: List<TaxonomyNode>,
        val graceNoteId: String
) : Parcelable {
    /**
     * Returns 0 because the class reports no special contents, such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The order of writes here is the contract that createFromParcel reads back; reordering or
     * adding a field on one side only shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelId)
        dest.writeString(alternateId)
        dest.writeString(name)
        dest.writeString(description)
        // A nullable Boolean becomes a presence flag followed by an optional value: null writes 0,
        // true writes 1 then 1, and false writes 1 then 0.
        if (hasLiveStream == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasLiveStream) 1 else 0)
        }
        // Each list is written as its size, then each element written inline through its own
        // writeToParcel, with no class name, so the reader must rebuild elements with the matching
        // CREATOR.
        dest.writeInt(images.size)
        images.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(contentPackages.size)
        contentPackages.forEach { it.writeToParcel(dest, flags) }
        // Unlike the lists, route goes through writeParcelable, which records its class, so the
        // reader uses readParcelable with a class loader.
        dest.writeParcelable(route, flags)
        if (isFavorite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFavorite) 1 else 0)
        }
        if (playbackAllowed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (playbackAllowed) 1 else 0)
        }
        dest.writeInt(contentRatings.size)
        contentRatings.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(contentDescriptors.size)
        contentDescriptors.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(channelTags.size)
        channelTags.forEach { it.writeToParcel(dest, flags) }
        // graceNoteId is non-null, and the reader relies on that by asserting the string with !!.
        dest.writeString(graceNoteId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Channel) return false

        if (channelId != other.channelId) return false
        if (alternateId != other.alternateId) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (hasLiveStream != other.hasLiveStream) return false
        if (images != other.images) return false
        if (contentPackages != other.contentPackages) return false
        if (route != other.route) return false
        if (isFavorite != other.isFavorite) return false
        if (playbackAllowed != other.playbackAllowed) return false
        if (contentRatings != other.contentRatings) return false
        if (contentDescriptors != other.contentDescriptors) return false
        if (channelTags != other.channelTags) return false
        if (graceNoteId != other.graceNoteId) return false

        return true
    }

    /**
     * Keeps the hash consistent with equals by mixing the same fields in declaration order with
     * factor 31, with null fields adding 0; for example, a null channelId and alternateId "a" give
     * 31 * 0 + "a".hashCode() after this step.
     */
    override fun hashCode(): Int {
        var result = channelId?.hashCode() ?: 0
        result = 31 * result + (alternateId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (hasLiveStream?.hashCode() ?: 0)
        result = 31 * result + images.hashCode()
        result = 31 * result + contentPackages.hashCode()
        result = 31 * result + route.hashCode()
        result = 31 * result + (isFavorite?.hashCode() ?: 0)
        result = 31 * result + (playbackAllowed?.hashCode() ?: 0)
        result = 31 * result + contentRatings.hashCode()
        result = 31 * result + contentDescriptors.hashCode()
        result = 31 * result + channelTags.hashCode()
        result = 31 * result + graceNoteId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Channel(id=$channelId, alternateId=$alternateId, name=$name, description=$description, hasLiveStream=$hasLiveStream, images=$images, contentPackages=$contentPackages, route=$route, isFavorite=$isFavorite, playbackAllowed=$playbackAllowed, contentRatings=$contentRatings, contentDescriptors=$contentDescriptors, channelTags=$channelTags, graceNoteId=$graceNoteId)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Channel> {
            override fun newArray(size: Int) = arrayOfNulls<Channel>(size)

            // Arguments are evaluated left to right, so each parcel read happens in constructor
            // order, matching the write order in writeToParcel.
            override fun createFromParcel(parcel: Parcel): Channel = Channel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    when (parcel.readInt()) {
                        // A flag of 0 means the Boolean was null; any other flag consumes one more
                        // int, so a written pair 1, 0 reads back as false.
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    List(parcel.readInt()) { Image.CREATOR.createFromParcel(parcel) },
                    List(parcel.readInt()) { Package.CREATOR.createFromParcel(parcel) },
                    parcel.readParcelable<RouteResult>(Channel::class.java.classLoader)!!,
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    List(parcel.readInt()) { ContentRating2.CREATOR.createFromParcel(parcel) },
                    List(parcel.readInt()) { ContentDescriptor.CREATOR.createFromParcel(parcel) },
                    List(parcel.readInt()) { TaxonomyNode.CREATOR.createFromParcel(parcel) },
                    parcel.readString()!!
            )
        }

        @JvmStatic
        fun fromChannel(channel: SChannel?): Channel? =
                channel?.let {
                    // Images and routes are converted by the fromImages and fromRoutes helpers,
                    // and channel tags by toTaxonomies.
                    Channel(
                            it.id,
                            it.alternateId,
                            it.name,
                            it.description,
                            it.hasLiveStream,
                            Image.fromImages(it.images),
                            it.contentPackages.orEmpty().map {
                                // A null contentPackages list becomes an empty list through
                                // orEmpty, and each remaining package keeps only its name, alias,
                                // label visibility and color.
                                Package(
                                        name = it.name,
                                        alias = it.alias,
                                        labelVisible = it.labelVisible,
                                        color = it.color
                                )
                            },
                            RouteResult.fromRoutes(it.routes),
                            it.isFavorite,
                            it.playbackAllowed,
                            it.contentRatings.map {
                                // A missing code or system becomes an empty string, so a rating
                                // with code "TV-14" and no system becomes ContentRating2("TV-14",
                                // "").
                                ContentRating2(it.code.orEmpty(), it.system.orEmpty())
                            },
                            it.contentDescriptors.map {
                                ContentDescriptor(it.code.orEmpty(), it.system.orEmpty())
                            },
                            it.channelTags.toTaxonomies(),
                            it.identifiers?.analyticsId.orEmpty()
                    )
                }
    }
}
