/*
 * Models player preferences as a userCustomAttributes resource, splitting the audio language from
 * the text track's language, visibility and kind; it shares its resource type with
 * SUserPlayerAttributes but sets no fixed id.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("userCustomAttributes")
data class SUserPlayerAttributesV2(
    val audio: Audio? = null,
    val text: Text? = null
): SBaseObject() {
    data class Audio(
        val language: String? = null
    )
    data class Text(val language: String? = null, val visible: Boolean? = null, val kind:String? = null)
}
