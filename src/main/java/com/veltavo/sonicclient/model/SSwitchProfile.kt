/*
 * A JSON:API "user" resource with a selected profile id and an optional PIN; @field:Id targets the
 * backing field, where the library reads ids.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("user")
data class SSwitchProfile(@field:Id val id: String,
                          val selectedProfileId: String,
                          val profilePin: String? = null)
