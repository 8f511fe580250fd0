/*
 * Immutable data class for the "bootstrapInfo" resource; unlike most models, it declares its own
 * @Id and does not extend SBaseObject.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@Type("bootstrapInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SBootstrapInfo(
    @Id
    val id: String? = null,
    val displayTerritoryPicker: Boolean = false,
    val baseApiUrl: String = "",
    val realm: String = ""
)
