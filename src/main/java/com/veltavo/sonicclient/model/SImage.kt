/*
 * JSON:API image resource holding a source, alias, pixel width and height, name, title and
 * description, and an optional crop center point. Every field is nullable, so missing values stay
 * null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("image")
class SImage : SBaseObject() {
    var kind: String? = null
    var src: String? = null
    var alias: String? = null
    var width: Int? = null
    var height: Int? = null
    var name: String? = null
    var title: String? = null
    var description: String? = null
    var cropCenter: SCropCenter? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SCropCenter {
        var x: Int? = null
        var y: Int? = null
    }
}
