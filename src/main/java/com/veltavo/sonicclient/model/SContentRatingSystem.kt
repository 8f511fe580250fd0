package com.veltavo.sonicclient.model

import f.h.a.a.JsonIgnoreProperties
import f.i.b.a.n.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("contentRatingSystem")
class SContentRatingSystem : SBaseObject() {
    var system: String? = null
}
