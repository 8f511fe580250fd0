/*
 * Holds the preferred audio track language as a userCustomAttributes resource.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("userCustomAttributes")
data class SUserPlayerAttributes (val audioTrackLanguage: String? = null): SBaseObject() {
    /**
     * Every instance gets the same fixed id; data-class equals ignores it and compares only
     * audioTrackLanguage.
     */
    init {
        id = "player"
    }

}
