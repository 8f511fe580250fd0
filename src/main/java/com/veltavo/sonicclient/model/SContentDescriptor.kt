package com.veltavo.sonicclient.model

import f.i.b.a.n.Type

@Type("contentDescriptor")
data class SContentDescriptor(var code: String? = null, var system: String? = null) : SBaseObject()
