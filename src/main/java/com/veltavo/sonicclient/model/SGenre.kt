package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A genre a show or video is filed under (the `genres` relationship).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("genre")
class SGenre : SBaseObject() {
    var name: String? = null

    override fun toString(): String = "SGenre(id=$id, name=$name)"
}
