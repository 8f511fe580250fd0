/*
 * Model for "articleBodyRichText" resources, holding the body both as HTML and as structured
 * SBlocks content.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@Type("articleBodyRichText")
@JsonIgnoreProperties(ignoreUnknown = true)
class SBodyRichText : SBaseObject() {
    var richTextHtml: String? = null
    var richTextContent: SBlocks? = null
}
