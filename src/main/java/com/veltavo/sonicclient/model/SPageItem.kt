/*
 * Maps a JSON:API `pageItem` resource: a titled entry for a region, with a call to action and an
 * image. Its target is resolved through several relationship fields (link, collection, show,
 * channel or video).
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.RelationshipMeta
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Model the data shape of `pageItem` objects.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("pageItem")
class SPageItem : SCollectionBase() {
    var title: String? = null
    var description: String? = null
    var region: String? = null
    var callToAction: String? = null

    @Relationship("image")
    var image: SImage? = null

    @Relationship("link")
    var link: SLink? = null

    @Relationship("collection")
    var collection: SCollection? = null

    @Relationship("show")
    var show: SShow? = null

    @Relationship("channel")
    var channel: SChannel? = null

    @Relationship("video")
    var video: SVideo? = null

    /**
     * Reads the meta attached to the collection relationship, typed as experiment metadata.
     */
    @RelationshipMeta("collection")
    var meta: SExperimentMeta? = null
}
