/*
 * A JSON:API "pricePlan" resource describing a purchasable plan: its currency, billing period,
 * free-trial status, store id and display titles, with a rich-text description linked through the
 * "body" relationship.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("pricePlan")
class SPricePlan : SBaseObject() {
    enum class Period {
        WEEK, MONTH, YEAR, INFINITY
    }

    /**
     * UNKNOWN is a value of its own, separate from a null userFreeTrialStatus, which means the
     * status was never set.
     */
    enum class UserFreeTrialStatus {
        NOT_USED, ALREADY_USED, NOT_AVAILABLE, UNKNOWN
    }

    var currency: String? = null
    var currencyDecimalPoints: Int? = null
    var inAppStoreId: String? = null
    var period: Period? = null
    var postponedDays: Int? = null
    var price: Int? = null
    var provider: String? = null
    /**
     * Null when the status is absent, which is not the same as UNKNOWN.
     */
    var userFreeTrialStatus: UserFreeTrialStatus? = null
    var requirePaymentMethod: Boolean? = null
    var label: String? = null
    var title: String? = null
    var secondaryTitle: String? = null

    /**
     * Filled from the related "body" resources, not from an attribute of this resource.
     */
    @Relationship("body")
    var description: List<SBodyRichText>? = null

    /**
     * Prints every scalar field but leaves out description, so the related rich text never shows
     * in logs.
     */
    override fun toString(): String {
        return "PricePlan(" +
                "currency=" + currency +
                ", currencyDecimalPoints=" + currencyDecimalPoints +
                ", inAppStoreId=" + inAppStoreId +
                ", period=" + period +
                ", postponedDays=" + postponedDays +
                ", price=" + price +
                ", provider=" + provider +
                ", userFreeTrialStatus=" + userFreeTrialStatus +
                ", requirePaymentMethod=" + requirePaymentMethod +
                ", label=" + label +
                ", title=" + title +
                ", secondaryTitle=" + secondaryTitle +
                ')'
    }
}
