/*
 * Models a JSON:API "show" resource. Jackson fills the plain attributes and skips unknown
 * properties, while the JSON:API library links each @Relationship field to its related resources
 * by relationship name. Five tx relationships (genres, availability messaging, badges, channel
 * tags and asset quality) all resolve to STaxonomy and differ only by name. Callers read the
 * fields directly, and getImage is the only lookup helper.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("show")
class SShow : SBaseObject(), SPolymorph {

    var alternateId: String? = null
    var name: String? = null
    var description: String? = null
    var episodeCount: Int? = null
    var videoCount: Int? = null
    var seasonNumbers: List<Int>? = null
    var longDescription: String? = null
    var analyticsId: String? = null
    var availabilityWindows: List<SAvailabilityWindow>? = null
    var collections: SCollections? = null
    var customAttributes: SCustomAttributes? = null
    var hasNewEpisodes: Boolean = false
    var isWebExclusive: Boolean = false
    var geoRestrictions: SGeoRestrictions? = null
    var activeVideo: SVideo? = null
    @Relationship("primaryChannel") var primaryChannel: SChannel? = null
    /**
     * Pins the JSON name to isFavorite so it doesn't depend on how Jackson names an is-prefixed
     * accessor; it stays null when the payload omits it.
     */
    @JsonProperty(value = "isFavorite") var isFavorite: Boolean? = null

    @Relationship("contentPackages") var contentPackages: List<SPackage>? = null
    @Relationship("images") var images: List<SImage>? = null
    @Relationship("routes") var routes: List<SRoute>? = null
    @Relationship("ratings") var ratings: List<SRating>? = null
    @Relationship("ratingDescriptors") var ratingDescriptors: List<SRatingDescriptor>? = null
    /**
     * Unlike the other relationship lists, contentRatings and contentDescriptors start as empty
     * lists, so callers can iterate them without a null check.
     */
    @Relationship("contentRatings") var contentRatings: List<SContentRating> = emptyList()
    @Relationship("contentDescriptors") var contentDescriptors: List<SContentDescriptor> = emptyList()
    @Relationship("genres") var genres: List<SGenre>? = null
    @Relationship("tags") var tags: List<STag>? = null
    @Relationship("txGenres") var genresTaxonomy: List<STaxonomy>? = null
    @Relationship("txAvailabilityMessaging") var availabilityMessaging: List<STaxonomy>? = null
    @Relationship("txBadges") var badges: List<STaxonomy>? = null
    @Relationship("txChannelTags") var channelTags: List<STaxonomy>? = null
    @Relationship("txAssetQuality") var assetQuality: List<STaxonomy>? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SCustomAttributes {
        var secondaryTitle: String? = null
        var color: String? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SCollections {
        var carousel: String? = null
        var promotedCarousel: String? = null
        var recommendedCarousel: String? = null
    }

    /**
     * Returns the first image whose kind equals the argument: with images [poster, logo, poster]
     * and kind "poster" it yields the first poster, and it gives null when images is null, empty
     * or has no match.
     */
    fun getImage(kind: String): SImage? {
        return images?.firstOrNull { it.kind == kind }
    }

    override fun toString(): String {
        return "[ id: $id, alternateId: $alternateId, name: $name]"
    }
}
