package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.github.jasminb.jsonapi.annotations.Type

/**
 * @property audio An object representing the user's audio configuration
 * @property text An object representing the user's text configuration
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("userCustomAttributes")
class SUserPlayerAttributesV2Update(
    val audio: Audio? = null,
    val text: Text? = null
) : SBaseObject() {
    /**
     * Nested classes need their own NON_NULL; the outer annotation does not reach them. A null
     * language is then left out of the body, so only set preferences are sent.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Audio(
        /**
         * The user's preferred audio language
         */
        val language: String? = null
    )

    /**
     * An object representing the user's text configuration
     *
     * @property visible The user's preference to display text
     * @property kind Indicates the user's type of text to display
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Text(
        /**
         * The user's preferred text language
         */
        val language: String? = null,
        /**
         * The user's preference to display text
         */
        val visible: Boolean? = null,
        /**
         * Indicates the user's type of text to display
         */
        val kind: String? = null
    )
}
