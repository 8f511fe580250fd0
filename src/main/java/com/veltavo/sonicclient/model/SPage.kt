/*
 * Maps a JSON:API `page` resource, adding its name, title, publish date, metadata strings and
 * component to what SCollectionBase supplies. The background image, items and routes come through
 * relationships, and as SPolymorph a page can serve as a link's linked content.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

/**
 * Model the data shape of `page` objects.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("page")
class SPage : SCollectionBase(), SPolymorph {
    var name: String? = null
    var state: String? = null
    var title: String? = null
    var alias: String? = null
    var published: Date? = null
    var description: String? = null
    var component: SComponent? = null

    @Relationship("background-image")
    var backgroundImage: SImage? = null

    @Relationship("items")
    var items: List<SPageItem>? = null

    /**
     * The routes relationship lands in a field named data.
     */
    @Relationship("routes")
    var data: List<SRoute>? = null

    var pageMetadataAuthor: String? = null
    var pageMetadataKeywords: String? = null
    var pageMetadataDescription: String? = null
}
