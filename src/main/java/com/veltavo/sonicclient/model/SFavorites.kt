package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("favorites-list")
class SFavorites : SBaseObject() {
    /**
     * The list is null, not empty, when the payload lacks it. Unknown fields are ignored.
     */
    @Relationship(value = "favorites")
    var favorites: List<SPolymorph>? = null
}
