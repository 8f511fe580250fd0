/*
 * An immutable JSON:API "pickerItem" resource whose three string fields default to empty strings,
 * not null, when they are not passed to the constructor.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("pickerItem")
data class SPickerItem(
    @Id val id: String? = null,
    val baseApiUrl: String = "",
    val mainTerritoryCode: String = "",
    val realm: String = ""
)
