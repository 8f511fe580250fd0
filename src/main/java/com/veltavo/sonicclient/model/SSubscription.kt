package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import f.i.b.a.n.d
import f.i.b.a.n.g
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@g("subscription")
class SSubscription : SBaseObject() {
    /**
     * Every date is a nullable java.util.Date left null when the payload omits it.
     */
    var startDate: Date? = null
    var endDate: Date? = null
    /**
     * The single-l spelling must match the JSON key; renaming the property stops it binding.
     */
    var cancelationDate: Date? = null
    var nextRenewalDate: Date? = null
    var nextRetryDate: Date? = null
    /**
     * status is a plain string, so unfamiliar values still deserialize.
     */
    var status: String? = null
    var pauseCode: String? = null
    var pauseReason: String? = null
    @d("product") var product: SProduct? = null
    @d("pricePlan") var pricePlan: SPricePlan? = null
    @d("paymentMethod") var paymentMethod: SPaymentMethod? = null
}
