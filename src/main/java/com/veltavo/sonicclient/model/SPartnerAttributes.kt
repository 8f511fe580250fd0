/*
 * Maps a JSON:API `partner` resource's name, help, home and logo URLs and display priority, usable
 * as polymorphic linked content.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Model the data shape of `partner` objects.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("partner")
class SPartnerAttributes: SBaseObject(), SPolymorph {
    var name: String? = null
    var helpUrl: String? = null
    var homeUrl: String? = null
    var logoUrl: String? = null
    var transparentLogoUrl: String? = null
    /**
     * Stays -1 when the response omits a priority.
     */
    var displayPriority: Int = -1
}
