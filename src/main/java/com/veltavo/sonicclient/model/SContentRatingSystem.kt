/*
 * Models a content rating system resource that holds only its system name and ignores unknown JSON
 * fields.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("contentRatingSystem")
class SContentRatingSystem : SBaseObject() {
    var system: String? = null
}
