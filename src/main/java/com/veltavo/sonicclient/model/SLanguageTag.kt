/*
 * Maps a JSON:API `languageTag` resource onto a name and a default flag, skipping any JSON fields
 * it does not declare.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Model the data shape of `languageTag` objects.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("languageTag")
class SLanguageTag : SBaseObject() {
    var name: String? = null

    /**
     * The annotation sits on the getter so the JSON key stays isDefault; the flag stays false when
     * the key is absent.
     */
    @get:JsonProperty("isDefault")
    var isDefault = false

    override fun toString(): String {
        return "SLanguageTag(name=$name,isDefault=$isDefault)"
    }
}
