/*
 * Maps a JSON:API config resource with its naming, state and revision, plus the configuration
 * payload.
 */
package com.veltavo.sonicclient.model

import com.veltavo.sonicclient.JsonStringDeserializer
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("config")
class SConfig : SBaseObject() {
    var alias: String? = null
    var name: String? = null
    var published: String? = null
    var revision: Int? = null
    var state: String? = null
    /**
     * Read through JsonStringDeserializer instead of Jackson's default String handling.
     */
    @JsonDeserialize(using = JsonStringDeserializer::class)
    var config: String? = null
}
