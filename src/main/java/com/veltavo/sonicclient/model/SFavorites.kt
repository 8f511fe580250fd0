package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("favorites-list")
class SFavorites : SBaseObject() {
    /**
     * The list is null, not empty, when the payload lacks it. Unknown fields are ignored. The
     * element type is kept free of wildcards: the JSON:API converter reads it from the field.
     */
    @Relationship(value = "favorites")
    var favorites: List<@JvmSuppressWildcards SPolymorph>? = null
}
