/*
 * Maps a JSON:API `package` resource's name, alias, color and label visibility, ignoring
 * undeclared fields.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Model the data shape of `package` objects.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("package")
class SPackage : SBaseObject() {
    var name: String? = null
    var alias: String? = null
    /**
     * Stays false when the key is absent.
     */
    var labelVisible: Boolean? = false
    var color: String? = null
}
