/*
 * Holds a style name with its offset and length, all kept as strings.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SStyle{
    var style: String? = null
    var offset: String? = null
    var length: String? = null
}
