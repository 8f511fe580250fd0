/*
 * A JSON:API resource of type "user" with name and selected-profile fields and a mutable id, which
 * ignores unknown incoming attributes.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("user")
data class SPatchUser(
    @Id var id: String? = null,
    val firstName: String?,
    val lastName: String?,
    val selectedProfileId: String?
)
