/*
 * Models a content rating as a code within a system; equality compares both fields.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Type

@Type("contentRating")
data class SContentRating(var code: String? = null, var system: String? = null) : SBaseObject()
