/*
 * One filter option of JSON:API type options, holding its parameter, value, optional count and
 * l10nkey, all nullable.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("options")
class SFilterOptions {
    var id: String? = null
    var parameter: String? = null
    var value: String? = null
    var count: Int? = null
    var l10nkey: String? = null
}
