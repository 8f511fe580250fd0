/*
 * Maps a JSON:API collection resource: its plain attributes, its related items, link, selector and
 * component, plus a meta block. Pagination and recommendations are not stored here. They are read
 * and written through the collectionMeta object that the converter fills from the resource's meta.
 * Both need that meta to exist to hold anything.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.RelType
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("collection")
class SCollection : SCollectionBase(), SPolymorph {
    var alias: String? = null
    var async: Boolean? = null
    var description: String? = null
    var kind: String? = null
    var listCollection: Boolean? = null
    var name: String? = null
    var pageMetadataDescription: String? = null
    var state: String? = null
    var title: String? = null

    @Relationship("cmpContextLink")
    var link: SLink? = null

    var component: SComponent? = null
    /**
     * Filled from the referrers relationship, declared with RelType.RELATED, while items comes
     * from the separate items relationship.
     */
    @Relationship(relType = RelType.RELATED, value = "referrers")
    var data: List<SCollectionItem>? = null
    @Relationship("items")
    var items: List<SCollectionItem>? = null
    @Meta
    var collectionMeta: SCollectionMeta? = null

    @Relationship("cmpContextNetworkSelector")
    var selector: SCollection? = null

    /**
     * Passes through to collectionMeta. With no meta, the getter returns null and the setter
     * silently drops the value.
     */
    var pagination: SPagination?
        get() = collectionMeta?.pagination
        set(value) {
            collectionMeta?.pagination = value
        }

    /**
     * Follows the same rule as pagination: null when collectionMeta is absent, and writes are lost
     * in that case.
     */
    var recommendations: SCollectionRecommendations?
        get() = collectionMeta?.recommendations
        set(value) {
            collectionMeta?.recommendations = value
        }
}
