/*
 * Maps a user entitlement summary with two flags that default to false when absent from the
 * response.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("userEntitlementsSummary")
class SUserEntitlementsSummary : SBaseObject() {
    var hasActiveAcquiredCapabilities: Boolean = false
    var hasExpiredAcquiredCapabilities: Boolean = false
}
