/*
 * JSON:API model for "article" resources; attributes map by name, unknown ones are ignored, and
 * the body, top image and routes are filled from related resources by relationship name.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("article")
@JsonIgnoreProperties(ignoreUnknown = true)
class SArticle : SBaseObject(), SPolymorph {
    var alias: String? = null

    var title: String? = null

    var name: String? = null

    var pageMetadataDescription: String? = null

    var state: String? = null

    /**
     * Holds related rich-text resources, each carrying HTML and block content.
     */
    @Relationship("body")
    var body: List<SBodyRichText>? = null

    @Relationship("topImage")
    var topImage: SImage? = null

    @Relationship("routes")
    var routes: List<SRoute>? = null
}
