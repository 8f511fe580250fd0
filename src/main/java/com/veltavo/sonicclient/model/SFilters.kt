/*
 * Filter of JSON:API type filters, holding its options, the option IDs selected initially, and a
 * nullable multiSelect flag that defaults to false.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("filters")
class SFilters {
    var id: String? = null
    var l10nkey: String? = null
    var initiallySelectedOptionIds: List<String>? = null
    var multiSelect: Boolean? = false
    var options: List<SFilterOptions>? = null
}
