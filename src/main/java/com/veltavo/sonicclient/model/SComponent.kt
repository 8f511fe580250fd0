/*
 * Describes a collection's component: id, template, filters, custom attributes and parameters.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SComponent {
    /**
     * Reading id or templateId before either is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var id: String
    var customAttributes: Map<String, String>? = null
    var filters: List<SFilters>? = null
    var mandatoryParams: String? = null
    lateinit var templateId: String
}
