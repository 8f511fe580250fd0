/*
 * Holds a width and height pair, both 0 when absent from JSON.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SSize(
        val width:Int = 0,
        val height:Int = 0
)
