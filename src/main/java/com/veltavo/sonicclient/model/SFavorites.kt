package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import f.i.b.a.n.d
import f.i.b.a.n.g

@JsonIgnoreProperties(ignoreUnknown = true)
@g("favorites-list")
class SFavorites : SBaseObject() {
    /**
     * The list is null, not empty, when the payload lacks it. Unknown fields are ignored.
     */
    @d(value = "favorites")
    var favorites: List<SPolymorph>? = null
}
