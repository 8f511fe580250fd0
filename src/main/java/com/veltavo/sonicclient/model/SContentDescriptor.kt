/*
 * Models a content descriptor as a code within a system; data-class equality compares those two.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Type

@Type("contentDescriptor")
data class SContentDescriptor(var code: String? = null, var system: String? = null) : SBaseObject()
