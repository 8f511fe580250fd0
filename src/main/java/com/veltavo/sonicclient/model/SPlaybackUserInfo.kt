/*
 * A JSON:API "userInfo" resource that lists the user's features, packages and products as nullable
 * string lists.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("userInfo")
class SPlaybackUserInfo {
    var features: List<String>? = null
    var packages: List<String>? = null
    var products: List<String>? = null
}
