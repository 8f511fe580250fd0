/*
 * Maps a token resource; every field is nullable, so an omitted loggedIn or token reads as null,
 * not false.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("token")
class SToken: SBaseObject() {

    var loggedIn: Boolean? = null
    var realm: String? = null
    var lastLoginTime: Date? = null
    var token: String? = null

}
