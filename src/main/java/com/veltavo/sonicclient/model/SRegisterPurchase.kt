/*
 * An outgoing JSON:API subscription resource that pairs payment info with a pricePlan
 * relationship.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("subscription")
data class SRegisterPurchase(
        val paymentInfo: SPaymentInfo,
        @Relationship("pricePlan") val pricePlan: SPricePlan
) {
    /**
     * Because id is declared outside the constructor, it is left out of the data class's equals,
     * hashCode, toString and copy.
     */
    @Id
    var id: Int? = null
}
