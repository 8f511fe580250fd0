package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A free-form tag on a show or video (the `tags` relationship).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("tag")
class STag : SBaseObject() {
    var name: String? = null

    override fun toString(): String = "STag(id=$id, name=$name)"
}
