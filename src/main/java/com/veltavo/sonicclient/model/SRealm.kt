/*
 * Describes a JSON:API realm resource with a brand, a recommended flag that defaults to false, and
 * that realm's base URL.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@Type("realm")
@JsonIgnoreProperties(ignoreUnknown = true)
class SRealm : SBaseObject() {

    var brand: String? = null
    var recommended: Boolean = false
    var sonicBaseUrl: String? = null
}
