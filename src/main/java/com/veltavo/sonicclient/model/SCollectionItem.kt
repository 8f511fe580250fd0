/*
 * Maps one JSON:API collection item. Its relationships can point to a show, video, link, channel,
 * nested collection, article, raw content, images or taxonomy node. type() reduces those
 * relationships to a single SCollectionItemType, checking them in a fixed order. Callers can
 * branch on the kind without testing each field themselves.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("collectionItem")
class SCollectionItem : SCollectionBase() {
    var description: String? = null
    var publishEnd: String? = null
    var publishStart: String? = null
    var secondaryTitle: String? = null
    var title: String? = null

    @Relationship("article")
    var article: SArticle? = null
    @Relationship("channel")
    var channel: SChannel? = null
    @Relationship("collection")
    var collection: SCollection? = null
    @Relationship("image")
    var image: SImage? = null
    @Relationship("images")
    var images: List<SImage>? = null
    @Relationship("link")
    var link: SLink? = null
    /**
     * The item's meta is kept as an untyped map, so callers must cast its values themselves.
     */
    @Meta
    var meta: Map<String, Any?>? = null
    @Relationship("rawContent")
    var rawContent: SRawContent? = null
    @Relationship("show")
    var show: SShow? = null
    @Relationship("taxonomyNode")
    var taxonomy: STaxonomy? = null
    @Relationship("video")
    var video: SVideo? = null

    /**
     * Returns the first non-null relationship in the order show, video, link, channel, collection,
     * article, rawContent. An item with both show and video reports SShowItem. An item carrying
     * only image, images or taxonomy reports SUnknownItem, because those fields are never checked.
     */
    fun type(): SCollectionItemType {
        return when {
            show != null -> SCollectionItemType.SShowItem
            video != null -> SCollectionItemType.SVideoItem
            link != null -> SCollectionItemType.SLinkItem
            channel != null -> SCollectionItemType.SChannelItem
            collection != null -> SCollectionItemType.SCollection
            article != null -> SCollectionItemType.SArticle
            rawContent != null -> SCollectionItemType.SRawContent
            else -> SCollectionItemType.SUnknownItem
        }
    }
}
