/*
 * Maps the user resource, covering identity, location territories, language tags and entitlement
 * lists; unknown fields are skipped.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("user")
class SUser : SBaseObject() {

    var username: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var realm: String? = null
    /**
     * Defaults to false when the response omits it, unlike the nullable fields.
     */
    var currentlyLocatedInEU: Boolean = false
    var anonymous: Boolean = false
    var selectedProfileId: String? = null
    var verifiedHomeTerritory: String? = null
    var currentLocationTerritory: String? = null
    var currentLocationSovereignTerritory: String? = null

    var clientTranslationLanguageTags: List<String>? = null

    /**
     * The JSON key derivedLanguageTags is read into languages, so renaming this property does not
     * change the wire name.
     */
    @JsonProperty("derivedLanguageTags")
    var languages: List<String>? = null

    var packages: List<String>? = null

    var products: List<String>? = null
}
