package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

/**
 * Payload fields with no matching property are dropped instead of failing, so new API attributes
 * do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("video")
class SVideo : SBaseObject(), SPolymorph {
    /**
     * The duration of the video
     */
    var videoDuration: Int? = null

    /**
     * The resolution of the video
     */
    var videoResolution: Int? = null

    /**
     * The type of video
     */
    var videoType: String? = null

    /**
     * An alternate ID for the video
     */
    var alternateId: String? = null

    /**
     * The broadcast type of the video
     */
    var broadcastType: String? = null

    /**
     * If clearkey is enabled
     */
    var clearkeyEnabled = false

    /**
     * If drm is enabled
     */
    var drmEnabled = false

    /**
     * The description of the video
     */
    var description: String? = null

    /**
     * The long description of the video
     */
    var longDescription: String? = null

    /**
     * The name of the video
     */
    var name: String? = null

    /**
     * The secondary title of the video
     */
    var secondaryTitle: String? = null

    /**
     * The minimum age for the video
     */
    var minimumAge: Int? = null

    /**
     * The parent video
     */
    @Relationship("parent")
    var parentVideo: SVideo? = null

    /**
     * The show the video belongs to
     */
    @Relationship("show")
    var show: SShow? = null

    /**
     * The episode number of the video
     */
    var episodeNumber: Int? = null

    /**
     * The season number of the video
     */
    var seasonNumber: Int? = null

    /**
     * Relationship names must match the payload keys exactly, including casing such as
     * "txOlympicssport".
     */
    @Relationship("routes")
    var routes: List<SRoute>? = null

    /**
     * True if the video is a new video
     */
    @JsonProperty("isNew")
    var isNew = false

    /**
     * True if the video is the next episode
     */
    @JsonProperty("isNextEpisode")
    var isNextEpisode = false

    /**
     * True if the user has this video favorited
     */
    @JsonProperty("isFavorite")
    var isFavorite: Boolean? = null

    /**
     * Date video was aired
     */
    var airDate: Date? = null

    /**
     * The date the video's publication starts
     */
    var publishStart: Date? = null

    /**
     * The date the video's publication ends
     */
    var publishEnd: Date? = null

    /**
     * The date the video was scheduled for start
     */
    var scheduleStart: Date? = null

    /**
     * The date the video was scheduled for end
     */
    var scheduleEnd: Date? = null

    var earliestPlayableStart: Date? = null

    var playbackAllowed: Boolean? = null


    var availabilityWindows: List<SAvailabilityWindow>? = null

    var geoRestrictions: SGeoRestrictions? = null

    @Relationship("tags")
    var tags: List<STag>? = null

    @Relationship("genres")
    var genres: List<SGenre>? = null

    @Relationship("images")
    var images: List<SImage>? = null

    @Relationship("ratings")
    var ratings: List<SRating>? = null

    var identifiers: SIdentifiers? = null

    var viewingHistory: SViewingHistory? = null

    @Relationship("contentPackages")
    var contentPackages: List<SPackage>? = null

    /**
     * Plain package names from attributes, separate from the resolved contentPackages
     * relationship.
     */
    var packages: List<String>? = null

    @Relationship("primaryChannel")
    var channel: SChannel? = null

    var downloadWindow: SDownloadWindow? = null

    @Relationship("txAssetQuality")
    var assetQuality: List<STaxonomy>? = null


    /**
     * Starts as an empty list, unlike most relationships here, so it is not null when the payload
     * omits contentRatings.
     */
    @Relationship("contentRatings")
    var contentRatings: List<SContentRating> = emptyList()

    @Relationship("contentDescriptors")
    var contentDescriptors: List<SContentDescriptor> = emptyList()

    @Relationship("ratingDescriptors")
    var ratingDescriptors: List<SRatingDescriptor>? = null


    /**
     * The material type of the video
     */
    var materialType: String? = null

    @Relationship("txGenres")
    var genresTaxonomy: List<STaxonomy>? = null


    @Relationship("txLegs")
    var legs: List<STaxonomy>? = null

    @Relationship("txEvents")
    var events: List<STaxonomy>? = null

    @Relationship("txBadges")
    var badges: List<STaxonomy>? = null

    @Relationship("txMagazines")
    var magazines: List<STaxonomy>? = null

    @Relationship("txSports")
    var sports: List<STaxonomy>? = null

    @Relationship("txCompetitions")
    var competitions: List<STaxonomy>? = null

    @Relationship("txOlympicssport")
    var olympicsSports: List<STaxonomy>? = null

    @Relationship("txMedaltypelabel")
    var medalTypeLabel: List<STaxonomy>? = null


    /**
     * Unknown identifier keys are ignored, so only these three are kept.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SIdentifiers {
        var analyticsId: String? = null
        var sourceSystemId: String? = null
        var freewheel: String? = null
    }

    /**
     * Only id and name are printed, which keeps log lines short when many videos are listed.
     */
    override fun toString(): String {
        return "[ id: $id, name: $name]"
    }


}
