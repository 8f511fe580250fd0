/*
 * Model for a "config" resource whose config attribute maps string keys to blueprint definitions.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("config")
class SBlueprintConfig : SBaseObject() {
    @JsonIgnoreProperties(ignoreUnknown = true)
    class BlueprintDefinition {
        /**
         * The JSON keys are hyphenated, so each field names its key explicitly.
         */
        @JsonProperty("injection-type")
        var injectionType: String? = null
        @JsonProperty("blueprint-page-alias")
        var blueprintPageAlias: String? = null
    }

    var config: Map<String, BlueprintDefinition>? = null
}
