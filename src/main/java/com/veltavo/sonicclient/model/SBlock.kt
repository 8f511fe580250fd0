/*
 * One rich-text block: key, text, type and depth, plus the entity and inline-style ranges that
 * apply to it.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SBlock {
    var key: String? = null
    var text: String? = null
    var type: String? = null
    var depth: String? = null
    var entityRanges: Array<SEntityRange>? = null
    var inlineStyleRanges: Array<SStyle>? = null
}
