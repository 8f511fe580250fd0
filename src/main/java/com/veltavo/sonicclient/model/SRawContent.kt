/*
 * Describes a JSON:API rawContent resource extending SCollectionBase. It holds a named, aliased
 * block of content text together with its state string and publish date.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

@Type("rawContent")
@JsonIgnoreProperties(ignoreUnknown = true)
class SRawContent : SCollectionBase() {
    var name: String? = null
    var alias: String? = null
    var content: String? = null
    var state: String? = null
    var published: Date? = null
}
