/*
 * Has the same shape as SRating, with a code, images and a rating-system relationship. It is
 * registered under the separate JSON:API type contentDescriptor, so the two types are not
 * interchangeable.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("contentDescriptor")
@JsonIgnoreProperties(ignoreUnknown = true)
class SRatingDescriptor : SBaseObject() {

    var code: String? = null
    @Relationship("images")
    var images: List<SImage>? = null
    @Relationship("contentRatingSystem")
    var contentRatingSystem: SContentRatingSystem? = null
}
