package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Resource is "config"
 */
@Type("config")
@JsonIgnoreProperties(ignoreUnknown = true)
class SAuthConsentConfig : SBaseObject() {

    /**
     * This is the container of the config attribute
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SGlobalConfig {
        var signUp: SSignUpConfig? = null
    }

    /**
     * Holds the nested config attribute; signUp and its consents list may each be null when the
     * response omits them.
     */
    var config: SGlobalConfig? = null

    /**
     * This is the signup attribute, it contains all the consent data
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SSignUpConfig {
        var consents: ArrayList<SConsent>? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SConsent {
        /**
         * Both flags default to false when a consent leaves them out.
         */
        var preselected: Boolean = false
        var optKey: String? = null
        var optIn: Boolean = false
    }
}
