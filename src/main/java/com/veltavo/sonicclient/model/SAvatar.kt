/*
 * Model for "avatar" resources: display name, image URL, category and a nullable default flag.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

@Type("avatar")
@JsonIgnoreProperties(ignoreUnknown = true)
class SAvatar : SBaseObject() {
    var displayName: String? = null
    var imageUrl: String? = null
    /**
     * Fixes the getter's JSON name as "isDefault" instead of leaving it to Jackson's is-prefix
     * naming rules.
     */
    @get:JsonProperty("isDefault")
    var isDefault: Boolean? = null
    var category: String? = null
}
