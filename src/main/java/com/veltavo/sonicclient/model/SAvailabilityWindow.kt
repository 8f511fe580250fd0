/*
 * Model for "availabilityWindow" resources, holding a package id and the playableStart and
 * playableEnd dates.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

@Type("availabilityWindow")
@JsonIgnoreProperties(ignoreUnknown = true)
class SAvailabilityWindow : SBaseObject() {
    /**
     * The JSON attribute is "package", a Kotlin keyword, so it is read into packageId.
     */
    @JsonProperty("package")
    var packageId: String? = null
    var playableStart: Date? = null
    var playableEnd: Date? = null
}
