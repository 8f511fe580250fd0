/*
 * Models a JSON:API "subscription" resource: its dates and status strings come from attributes,
 * while product, price plan and payment method are related resources that the JSON:API library
 * links in by relationship name. Any field the payload omits stays null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("subscription")
class SSubscription : SBaseObject() {
    var startDate: Date? = null
    var endDate: Date? = null
    var cancelationDate: Date? = null
    var nextRenewalDate: Date? = null
    var nextRetryDate: Date? = null
    var status: String? = null
    var pauseCode: String? = null
    var pauseReason: String? = null
    @Relationship("product") var product: SProduct? = null
    @Relationship("pricePlan") var pricePlan: SPricePlan? = null
    @Relationship("paymentMethod") var paymentMethod: SPaymentMethod? = null
}
