/*
 * Show models a single show. It is built from a client-library SShow through fromSonicShow and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * share one positional byte layout and must stay in step field by field. In that layout, nullable
 * scalars and objects are preceded by a 0/1 presence int, and lists are preceded by their size.
 * route, ratings and ratingDescriptors go through writeParcelable/readParcelable instead. equals,
 * hashCode and toString are written by hand over all 29 properties, so a property added to the
 * constructor must also be added to each of them and to both parcel methods.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable
import app.ads.timeline.toTaxonomies
import com.veltavo.sonicclient.model.SShow

/**
 * Constructor order matches the order in which writeToParcel writes and createFromParcel reads.
 * activeVideoForShow, genresTaxonomy and assetQuality are var and take part in equals and
 * hashCode, so changing them while a Show is a key in a hash set or map makes it unfindable.
 */
data class Show(
    val id: String?,
    val alternateId: String?,
    val name: String?,
    val analyticsId: String?,
    val description: String?,
    val longDescription: String?,
    val isWebExclusive: Boolean,
    val seasonNumbers: List<Int>?,
    val videoCount: Int?,
    val episodeCount: Int?,
    val images: List<Image>,
    val primaryChannel: Channel?,
    val genres: List<Genre>,
    val tags: List<Tag>,
    val contentPackages: List<Package>,
    var activeVideoForShow: Video?,
    val route: RouteResult?,
    val url: String?,
    val badges: List<TaxonomyNode>,
    // null when the favorite state is not known
    val isFavorite: Boolean?,
    val hasNewEpisodes: Boolean,
    var genresTaxonomy: List<TaxonomyNode>,
    var assetQuality: List<TaxonomyNode>,
    val channelTags: List<TaxonomyNode>,
    val availabilityMessaging: List<TaxonomyNode>,
    val contentRatings: List<ContentRating2>,
    val contentDescriptors: List<ContentDescriptor>,
    val ratings: List<ContentRating>,
    val ratingDescriptors: List<DescriptorRating>
) : Parcelable {

    /**
     * Holds the Parcelable creator that Android uses to rebuild a Show, and the factory that
     * converts the client model.
     */
    companion object {
        /**
         * Android locates the creator through a static field named CREATOR, so it must be exposed
         * as a plain Java field rather than a companion getter.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Show> {
            // Supplies the typed array Android needs when unparceling arrays of Show; every slot
            // starts as null.
            override fun newArray(size: Int): Array<Show?> {
                return arrayOfNulls(size)
            }

            // Needed for the casts of the ratings and ratingDescriptors lists at the end, which go
            // from nullable element types to non-null ones.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Show {
                // Every read below must occur in exactly the same order and with the same encoding
                // as writeToParcel, because the parcel has no field names; one missed or extra
                // read shifts all later values.
                val id = parcel.readString()
                val alternateId = parcel.readString()
                val name = parcel.readString()
                val analyticsId = parcel.readString()
                val description = parcel.readString()
                val longDescription = parcel.readString()
                // Booleans travel as ints, so any nonzero value reads as true.
                val isWebExclusive = parcel.readInt() != 0
                // The first int is the presence flag; a nonzero value is followed by a count and
                // that many ints. For example, seasons [3, 5] are written as 1, 2, 3, 5 and read
                // back here as a list of two.
                val seasonNumbers = if (parcel.readInt() == 0) null else {
                    val seasonNumbers = parcel.readInt()
                    val newList = ArrayList<Int>(seasonNumbers)
                    var counter = 0
                    // Reads exactly the counted number of ints, so the cursor lands on the next
                    // field.
                    while (counter != seasonNumbers) {
                        newList += parcel.readInt()
                        ++counter
                    }
                    newList
                }
                // A null count was written as a single 0, and a present count as 1 followed by the
                // value, so each case consumes the same number of ints it wrote.
                val videoCount = if (parcel.readInt() == 0) null else parcel.readInt()
                val episodeCount = if (parcel.readInt() == 0) null else parcel.readInt()
                // List(size) calls the element creator once per slot in order. Elements were
                // written without per-item null flags, so every slot is a real Image.
                val images = List(parcel.readInt()) { Image.CREATOR.createFromParcel(parcel) }
                // Presence flag first, then the nested channel payload only when the flag is
                // nonzero.
                val primaryChannel = if (parcel.readInt() == 0) null else Channel.CREATOR.createFromParcel(parcel)
                val genres = List(parcel.readInt()) { Genre.CREATOR.createFromParcel(parcel) }
                val tags = List(parcel.readInt()) { Tag.CREATOR.createFromParcel(parcel) }
                val contentPackages = List(parcel.readInt()) { Package.CREATOR.createFromParcel(parcel) }
                val activeVideoForShow = if (parcel.readInt() == 0) null else Video.CREATOR.createFromParcel(parcel)
                // Pairs with writeParcelable, which records the concrete class name; this class's
                // loader is used to resolve it, and a null route comes back as null.
                val route = parcel.readParcelable<RouteResult>(Show::class.java.classLoader)
                val url = parcel.readString()
                val badges = List(parcel.readInt()) { TaxonomyNode.CREATOR.createFromParcel(parcel) }
                // Three states share two ints: 0 means unknown (null), while 1 followed by 0 or 1
                // gives false or true. For example, a false favorite is read from 1, 0.
                val isFavorite = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val hasNewEpisodes = parcel.readInt() != 0
                val genresTaxonomy = List(parcel.readInt()) { TaxonomyNode.CREATOR.createFromParcel(parcel) }
                val assetQuality = List(parcel.readInt()) { TaxonomyNode.CREATOR.createFromParcel(parcel) }
                val channelTags = List(parcel.readInt()) { TaxonomyNode.CREATOR.createFromParcel(parcel) }
                val availabilityMessaging = List(parcel.readInt()) { TaxonomyNode.CREATOR.createFromParcel(parcel) }
                val contentRatings = List(parcel.readInt()) { ContentRating2.CREATOR.createFromParcel(parcel) }
                val contentDescriptors = List(parcel.readInt()) { ContentDescriptor.CREATOR.createFromParcel(parcel) }
                // Each rating is read with readParcelable, which can yield null, so the list is
                // built with nullable elements and cast to the non-null type when the Show is
                // constructed.
                val ratings = ArrayList<ContentRating?>().apply {
                    val size = parcel.readInt()
                    var counter = 0
                    while (counter != size) {
                        add(parcel.readParcelable<ContentRating>(Show::class.java.classLoader))
                        ++counter
                    }
                }
                // Same per-element readParcelable scheme as ratings, matching the writeParcelable
                // calls at the end of writeToParcel.
                val ratingDescriptors = ArrayList<DescriptorRating?>().apply {
                    val size = parcel.readInt()
                    var counter = 0
                    while (counter != size) {
                        add(parcel.readParcelable<DescriptorRating>(Show::class.java.classLoader))
                        ++counter
                    }
                }

                // All values are read before construction, so the parcel cursor is fully consumed
                // regardless of argument order.
                return Show(
                    id = id,
                    alternateId = alternateId,
                    name = name,
                    analyticsId = analyticsId,
                    description = description,
                    longDescription = longDescription,
                    isWebExclusive = isWebExclusive,
                    seasonNumbers = seasonNumbers,
                    videoCount = videoCount,
                    episodeCount = episodeCount,
                    images = images,
                    primaryChannel = primaryChannel,
                    genres = genres,
                    tags = tags,
                    contentPackages = contentPackages,
                    activeVideoForShow = activeVideoForShow,
                    route = route,
                    url = url,
                    badges = badges,
                    isFavorite = isFavorite,
                    hasNewEpisodes = hasNewEpisodes,
                    genresTaxonomy = genresTaxonomy,
                    assetQuality = assetQuality,
                    channelTags = channelTags,
                    availabilityMessaging = availabilityMessaging,
                    contentRatings = contentRatings,
                    contentDescriptors = contentDescriptors,
                    ratings = ratings as List<ContentRating>,
                    ratingDescriptors = ratingDescriptors as List<DescriptorRating>
                )
            }
        }

        /**
         * Makes the factory callable from Java as a static method on Show.
         */
        @JvmStatic
        fun fromSonicShow(show: SShow?) =
            when (show) {
                // A null source gives a null Show, so callers receive Show?. Otherwise each field
                // is copied or converted, and url is the url of the first route, or null when
                // routes is null or empty.
                null -> null
                else -> Show(
                    id = show.id,
                    alternateId = show.alternateId,
                    name = show.name,
                    analyticsId = show.analyticsId,
                    description = show.description,
                    longDescription = show.longDescription,
                    isWebExclusive = show.isWebExclusive,
                    seasonNumbers = show.seasonNumbers,
                    videoCount = show.videoCount,
                    episodeCount = show.episodeCount,
                    images = Image.fromImages(show.images),
                    primaryChannel = Channel.fromChannel(show.primaryChannel),
                    genres = show.genres.orEmpty().map {
                        // Only id and name are carried over; a null genres list on the source
                        // becomes an empty list.
                        Genre(it.id, it.name)
                    },
                    tags = show.tags.orEmpty().map {
                        // Tags are converted the same way as genres: id and name only, and null
                        // becomes empty.
                        Tag(it.id, it.name)
                    },
                    contentPackages = show.contentPackages.orEmpty().map {
                        // Copies the four package attributes positionally into Package's
                        // constructor.
                        Package(it.name, it.alias, it.labelVisible, it.color)
                    },
                    activeVideoForShow = show.activeVideo?.let { Video.fromSonic(it) },
                    route = RouteResult.fromRoutes(show.routes),
                    url = show.routes?.map { it.url }?.firstOrNull(),
                    badges = show.badges.toTaxonomies(),
                    isFavorite = show.isFavorite,
                    hasNewEpisodes = show.hasNewEpisodes,
                    genresTaxonomy = show.genresTaxonomy.toTaxonomies(),
                    channelTags = show.channelTags.toTaxonomies(),
                    assetQuality = show.assetQuality.toTaxonomies(),
                    availabilityMessaging = show.availabilityMessaging.toTaxonomies(),
                    contentRatings = show.contentRatings.map {
                        // A missing code or system becomes an empty string instead of null.
                        ContentRating2(it.code.orEmpty(), it.system.orEmpty())
                    },
                    contentDescriptors = show.contentDescriptors.map {
                        // Descriptors use the same null-to-empty conversion as content ratings.
                        ContentDescriptor(it.code.orEmpty(), it.system.orEmpty())
                    },
                    ratings = ContentRating.fromRatings(show.ratings),
                    ratingDescriptors = DescriptorRating.fromDescriptors(show.ratingDescriptors)

                )
            }
    }

    /**
     * Zero means no special contents such as file descriptors are carried in the parcel.
     */
    override fun describeContents() = 0

    /**
     * Returns true at once for the same reference. Otherwise it compares the properties in
     * constructor order and stops at the first difference, and anything that is not a Show is
     * unequal.
     */
    @Suppress("LiftReturnOrAssignment")
    override fun equals(other: Any?)  = when {
        this === other -> true
        other is Show -> when {
            id != other.id -> false
            alternateId != other.alternateId -> false
            name != other.name -> false
            analyticsId != other.analyticsId -> false
            description != other.description -> false
            longDescription != other.longDescription -> false
            isWebExclusive != other.isWebExclusive -> false
            seasonNumbers != other.seasonNumbers -> false
            videoCount != other.videoCount -> false
            episodeCount != other.episodeCount -> false
            images != other.images -> false
            primaryChannel != other.primaryChannel -> false
            genres != other.genres -> false
            tags != other.tags -> false
            contentPackages != other.contentPackages -> false
            activeVideoForShow != other.activeVideoForShow -> false
            route != other.route -> false
            url != other.url -> false
            badges != other.badges -> false
            isFavorite != other.isFavorite -> false
            hasNewEpisodes != other.hasNewEpisodes -> false
            genresTaxonomy != other.genresTaxonomy -> false
            assetQuality != other.assetQuality -> false
            channelTags != other.channelTags -> false
            availabilityMessaging != other.availabilityMessaging -> false
            contentRatings != other.contentRatings -> false
            contentDescriptors != other.contentDescriptors -> false
            ratings != other.ratings -> false
            ratingDescriptors != other.ratingDescriptors -> false
            else -> true
        }
        else -> false
    }

    /**
     * with(0) makes this the starting value 0. Each step adds one property's hash and multiplies
     * by 31, wrapping on Int overflow. For example, id "a" has hash 97 and gives (0 + 97) * 31 =
     * 3007; a null alternateId then gives (3007 + 0) * 31 = 93217.
     */
    override fun hashCode() = with(0) {
        val result = (this + (id?.hashCode() ?: 0)) * 31
        val result2 = (result + (alternateId?.hashCode() ?: 0)) * 31
        val result3 = (result2 + (name?.hashCode() ?: 0)) * 31
        val result4 = (result3 + (analyticsId?.hashCode() ?: 0)) * 31
        val result5 = (result4 + (description?.hashCode() ?: 0)) * 31
        val result6 = (result5 + (longDescription?.hashCode() ?: 0)) * 31
        // Non-null Booleans add 1 or 0 directly, while the nullable isFavorite uses
        // Boolean.hashCode and adds 0 when null.
        val result7 = (result6 + (if (isWebExclusive) 1 else 0)) * 31
        val result8 = (result7 + (seasonNumbers?.hashCode() ?: 0)) * 31
        val result9 = (result8 + (videoCount?.hashCode() ?: 0)) * 31
        val result10 = (result9 + (episodeCount?.hashCode() ?: 0)) * 31
        // Lists use the standard List hash, so an empty list contributes 1 and equal contents give
        // equal hashes, which keeps this consistent with equals.
        val result11 = (result10 + images.hashCode()) * 31
        val result12 = (result11 + (primaryChannel?.hashCode() ?: 0)) * 31
        val result13 = (result12 + genres.hashCode()) * 31
        val result14 = (result13 + tags.hashCode()) * 31
        val result15 = (result14 + contentPackages.hashCode()) * 31
        val result16 = (result15 + (activeVideoForShow?.hashCode() ?: 0)) * 31
        val result17 = (result16 + (route?.hashCode() ?: 0)) * 31
        val result18 = (result17 + (url?.hashCode() ?: 0)) * 31
        val result19 = (result18 + badges.hashCode()) * 31
        val result20 = (result19 + (isFavorite?.hashCode() ?: 0)) * 31
        val result21 = (result20 + (if (hasNewEpisodes) 1 else 0)) * 31
        val result22 = (result21 + genresTaxonomy.hashCode()) * 31
        val result23 = (result22 + assetQuality.hashCode()) * 31
        val result24 = (result23 + channelTags.hashCode()) * 31
        val result25 = (result24 + availabilityMessaging.hashCode()) * 31
        val result26 = (result25 + contentRatings.hashCode()) * 31
        val result27 = (result26 + contentDescriptors.hashCode()) * 31
        val result28 = (result27 + ratings.hashCode()) * 31
        // The last property is added without a final multiplication.
        result28 + ratingDescriptors.hashCode()
    }

    /**
     * Prints every property with its current value, including the mutable ones.
     */
    override fun toString(): String = "Show(id=$id, alternateId=$alternateId, name=$name, analyticsId=$analyticsId, description=$description, longDescription=$longDescription, isWebExclusive=$isWebExclusive, seasonNumbers=$seasonNumbers, videoCount=$videoCount, episodeCount=$episodeCount, images=$images, primaryChannel=$primaryChannel, genres=$genres, tags=$tags, contentPackages=$contentPackages, activeVideoForShow=$activeVideoForShow, route=$route, url=$url, badges=$badges, isFavorite=$isFavorite, hasNewEpisodes=$hasNewEpisodes, genresTaxonomy=$genresTaxonomy, assetQuality=$assetQuality, channelTags=$channelTags, availabilityMessaging=$availabilityMessaging, contentRatings=$contentRatings, contentDescriptors=$contentDescriptors, ratings=$ratings, ratingDescriptors=$ratingDescriptors)"

    /**
     * The layout written here is the contract for createFromParcel; any change must be mirrored
     * there in the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(alternateId)
        out.writeString(name)
        out.writeString(analyticsId)
        out.writeString(description)
        out.writeString(longDescription)
        out.writeInt(if (isWebExclusive) 1 else 0)
        // A null list is a single 0; otherwise 1, the size, then each int.
        if (seasonNumbers == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(seasonNumbers.size)
            for (s in seasonNumbers) {
                out.writeInt(s)
            }
        }
        // The same presence-flag scheme applies to both counts.
        if (videoCount == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(videoCount)
        }
        if (episodeCount == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(episodeCount)
        }
        // also writes the size before forEach writes the elements, so the reader knows how many to
        // build; elements have no individual null markers.
        images.also { out.writeInt(it.size) }.forEach {
            it.writeToParcel(out, flags)
        }
        // Writes the flag, then the channel's own payload only when present.
        if (primaryChannel == null) out.writeInt(0)
        else {
            out.writeInt(1)
            primaryChannel.writeToParcel(out, flags)
        }
        genres.also { out.writeInt(it.size) }.forEach {
            it.writeToParcel(out, flags)
        }
        tags.also { out.writeInt(it.size) }.forEach {
            it.writeToParcel(out, flags)
        }
        contentPackages.also { out.writeInt(it.size) }.forEach {
            it.writeToParcel(out, flags)
        }
        // The property is a var, so it cannot be smart-cast after the null check, which is why the
        // non-null assertion is used.
        if (activeVideoForShow == null) out.writeInt(0)
        else {
            out.writeInt(1)
            activeVideoForShow!!.writeToParcel(out, flags)
        }
        // writeParcelable stores the class name with the object, and a null route is written so
        // that readParcelable returns null.
        out.writeParcelable(route, flags)
        out.writeString(url)
        badges.also { out.writeInt(it.size) }.forEach {
            it.writeToParcel(out, flags)
        }
        // Writes 0 for unknown, or 1 followed by the boolean as an int.
        if (isFavorite == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isFavorite!!) 1 else 0)
        }
        out.writeInt(if (hasNewEpisodes) 1 else 0)
        genresTaxonomy.also { out.writeInt(it.size) }.forEach {
            it.writeToParcel(out, flags)
        }
        assetQuality.also { out.writeInt(it.size) }.forEach {
            it.writeToParcel(out, flags)
        }
        channelTags.also { out.writeInt(it.size) }.forEach {
            it.writeToParcel(out, flags)
        }
        availabilityMessaging.also { out.writeInt(it.size) }.forEach {
            it.writeToParcel(out, flags)
        }
        contentRatings.also { out.writeInt(it.size) }.forEach {
            it.writeToParcel(out, flags)
        }
        contentDescriptors.also { out.writeInt(it.size) }.forEach {
            it.writeToParcel(out, flags)
        }
        // Unlike the other lists, each rating is written with writeParcelable and carries its own
        // class name, matching the per-element readParcelable calls in createFromParcel.
        ratings.also { out.writeInt(it.size) }.forEach {
            out.writeParcelable(it, flags)
        }
        ratingDescriptors.also { out.writeInt(it.size) }.forEach {
            out.writeParcelable(it, flags)
        }
    }
}
