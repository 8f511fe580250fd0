/*
 * Holds the territory choices sent as a territoryPicker resource; items and the suggested item are
 * relationships, so they stay null unless the response links them.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("territoryPicker")
data class STerritoryPicker(
    @Id val id: String? = null,
    @Relationship("items") val items: List<SPickerItem>? = null,
    @Relationship("suggestedItem") val suggestedItem: SPickerItem? = null
)
