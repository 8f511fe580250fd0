/*
 * Array of country strings and a mode string, both nullable.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SGeoRestrictions {
    var countries: Array<String>? = null
    var mode: String? = null
}
