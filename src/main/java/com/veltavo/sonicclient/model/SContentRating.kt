package com.veltavo.sonicclient.model

import f.i.b.a.n.Type

@Type("contentRating")
data class SContentRating(var code: String? = null, var system: String? = null) : SBaseObject()
