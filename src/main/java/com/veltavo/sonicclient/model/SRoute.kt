/*
 * Describes a JSON:API route resource linking a URL to the page it targets, with a canonical flag
 * that defaults to false.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("route")
@JsonIgnoreProperties(ignoreUnknown = true)
class SRoute : SBaseObject() {
    var url: String? = null
    var canonical: Boolean = false
    /**
     * The page comes from the target relationship, even though the field is named data.
     */
    @Relationship("target")
    var data: SPage? = null
}
