/*
 * Describes one stream source read from JSON; fallback defaults to false and every other field
 * stays null when absent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SStreamInfo {
    var fallback = false
    var url: String? = null
    var type: String? = null
    var cdn: String? = null
    var protection: SProtection? = null
    var provider: String? = null
}
