/*
 * Rich-text content as an array of blocks plus an entity map keyed by string.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SBlocks {
    var blocks: Array<SBlock>? = null
    var entityMap: Map<String, SEntityData>? = null
}
