/*
 * Groups a subscription's status with its dates, payment method, price plan and product, all
 * nullable except status; only cancellationDate can change after creation.
 */
package app.subscription.model

import java.util.Date

data class SubscriptionResult(
    val status: SubscriptionStatus,
    var cancellationDate: Date?,
    val endDate: Date?,
    val nextRenewalDate: Date?,
    val startDate: Date?,
    val paymentMethod: PaymentMethod?,
    val pricePlan: PricePlan?,
    val product: Product?
) {

    sealed class SubscriptionStatus {
        object Active: SubscriptionStatus()
        object Expired: SubscriptionStatus()
        object Cancelled: SubscriptionStatus()
        object Pending: SubscriptionStatus()
        object Unknown: SubscriptionStatus()
        /**
         * The only status that carries data: a reason text and one of three pause codes.
         */
        data class Paused(val reason: String, val code: PauseCode): SubscriptionStatus()
    }

    sealed class PauseCode {
        object PaymentFailed: PauseCode()
        object UserRequested: PauseCode()
        object OtherReason: PauseCode()
    }
}
