/*
 * Describes a JSON:API contentRating resource: a rating code plus, from relationships, its images
 * and the rating system it belongs to.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("contentRating")
@JsonIgnoreProperties(ignoreUnknown = true)
class SRating : SBaseObject() {

    var code: String? = null
    @Relationship("images")
    var images: List<SImage>? = null
    @Relationship("contentRatingSystem")
    var contentRatingSystem: SContentRatingSystem? = null
}
