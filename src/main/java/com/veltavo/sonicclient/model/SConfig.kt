package com.veltavo.sonicclient.model

import com.veltavo.sonicclient.JsonStringDeserializer
import f.h.a.a.JsonIgnoreProperties
import f.h.a.c.d0.JsonDeserialize
import f.i.b.a.n.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("config")
class SConfig : SBaseObject() {
    var alias: String? = null
    var name: String? = null
    var published: String? = null
    var revision: Int? = null
    var state: String? = null
    /**
     * Read through JsonStringDeserializer instead of the default String handling.
     */
    @JsonDeserialize(using = JsonStringDeserializer::class)
    var config: String? = null
}
