package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Model the data shape of first screen linking code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("linkingCode")
class SLinkingCode : SBaseObject() {
    /**
     * Both values stay null when the response omits them, so check before use.
     */
    var linkingCode: String? = null

    var targetUrl: String? = null
}
