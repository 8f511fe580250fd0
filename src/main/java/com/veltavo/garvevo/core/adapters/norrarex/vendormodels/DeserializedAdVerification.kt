/*
 * Jackson fills these classes by the JsonProperty keys. Every field defaults to null, so a missing
 * key stays null. One vendor's verification may list several scripts in javaScriptResource, all
 * sharing one verificationParameters string.
 */
package com.veltavo.garvevo.core.adapters.norrarex.vendormodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An open measurement verification of one vendor: its scripts and the parameters passed to them.
 */
@Keep
data class DeserializedAdVerification(
    @JsonProperty("vendor")
    val vendor: String? = null,
    @JsonProperty("javaScriptResource")
    val javaScriptResource: List<JavaScriptResource>? = null,
    @JsonProperty("verificationParameters")
    val verificationParameters: String? = null
) {
    /**
     * browserOptional is a nullable Boolean, so a missing key reads as null, not false, and
     * callers must pick a meaning for that case.
     */
    @Keep
    data class JavaScriptResource(
        @JsonProperty("apiFramework")
        val apiFramework: String? = null,
        @JsonProperty("browserOptional")
        val browserOptional: Boolean? = null,
        @JsonProperty("value")
        val value: String? = null
    )
}
