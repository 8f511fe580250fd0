/*
 * Model for "channel" resources: plain attributes and flags, two nested attribute objects, and
 * related ratings, descriptors, tags, packages, routes and images, each resolved by relationship
 * name.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("channel")
@JsonIgnoreProperties(ignoreUnknown = true)
class SChannel : SBaseObject(), SPolymorph {
    var name: String? = null
    var description: String? = null
    var alternateId: String? = null
    var playbackAllowed: Boolean? = null
    var hasLiveStream: Boolean? = null
    /**
     * Names the JSON attribute explicitly because the property name starts with "is".
     */
    @JsonProperty("isFavorite")
    var isFavorite: Boolean? = null
    /**
     * Unlike contentPackages, routes and images, these three relationship lists start empty rather
     * than null.
     */
    @Relationship("contentRatings")
    var contentRatings: List<SContentRating> = emptyList()

    @Relationship("contentDescriptors")
    var contentDescriptors: List<SContentDescriptor> = emptyList()

    @Relationship("txChannelTags")
    var channelTags: List<STaxonomy> = emptyList()

    @Relationship("contentPackages")
    var contentPackages: List<SPackage>? = null

    var customAttributes: SCustomAttributes? = null
    var identifiers: SIdentifiers? = null

    @Relationship("routes")
    var routes: List<SRoute>? = null

    @Relationship("images")
    var images: List<SImage>? = null

    /**
     * Nested attribute object, not a relationship, holding a secondary title and two social links;
     * extra fields are ignored.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SCustomAttributes {
        var secondaryTitle: String? = null
        var facebookUrl: String? = null
        var twitterUrl: String? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SIdentifiers {
        var analyticsId: String? = null
    }
}
