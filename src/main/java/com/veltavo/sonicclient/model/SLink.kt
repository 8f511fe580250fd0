/*
 * Maps a JSON:API `link` resource: plain string attributes are read directly, while images, the
 * linked content and its routes are resolved as relationships. The linked content is held as
 * SPolymorph, so it can be any resource class implementing that interface, such as SLink itself or
 * SPage.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.RelationshipMeta
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Model the data shape of `link` objects.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("link")
class SLink : SBaseObject(), SPolymorph {
    var name: String? = null
    var description: String? = null
    var state: String? = null
    var href: String? = null
    var title: String? = null
    var kind: String? = null

    @JsonProperty("isFavorite")
    var isFavorite: Boolean? = null

    @Relationship("images")
    var images: List<SImage>? = null

    /**
     * Holds the meta object attached to the linkedContent relationship, kept apart from the
     * resolved content itself.
     */
    @RelationshipMeta("linkedContent")
    var meta: Map<String, Any>? = null

    @Relationship("linkedContent")
    var linkedContent: SPolymorph? = null

    @Relationship("linkedContentRoutes")
    var linkedContentRoutes: List<SRoute>? = null

    var alias: String? = null

    /**
     * Alias and meta are not printed.
     */
    override fun toString(): String {
        return "SLink(name=$name, description=$description, state=$state, href=$href, title=$title," +
            " kind=$kind, isFavorite=$isFavorite, images=$images, linkedContent=$linkedContent," +
            " linkedContentRoutes=$linkedContentRoutes)"
    }
}
