/*
 * Nullable string map plus mutability and type strings; unknown JSON fields are ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SEntityData {
    var data: Map<String, String>? = null
    var mutability: String? = null
    var type: String? = null
}
