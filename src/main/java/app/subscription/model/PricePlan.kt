/*
 * Describes a purchasable price plan that can be serialized, with its billing period as one of
 * four singleton objects and value equality over all eight fields.
 */
package app.subscription.model

import java.io.Serializable
import java.util.Currency

class PricePlan(
    val id: String,
    val amount: Double,
    val currency: Currency?,
    var storeId: String,
    val description: String,
    val period: PricePeriod,
    val formattedPrice: String,
    val secondaryTitle: String
) : Serializable {

    /**
     * Each period is an object, so the period check in equals compares these singletons.
     */
    sealed class PricePeriod: Serializable {

        object YearlyPeriod : PricePeriod() {}

        object MonthlyPeriod : PricePeriod()

        object WeeklyPeriod : PricePeriod()

        object LifetimePeriod : PricePeriod()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is PricePlan) {
            if (id != other.id) {
                return false
            }
            if (amount.compareTo(other.amount) != 0) {
                return false
            }
            // currency may be null, and two null currencies count as equal.
            if (currency != other.currency) {
                return false
            }
            // storeId is a var, so reassigning it changes both equality and the hash.
            if (storeId != other.storeId) {
                return false
            }
            if (description != other.description) {
                return false
            }
            if (period != other.period) {
                return false
            }
            if (formattedPrice != other.formattedPrice) {
                return false
            }
            if (secondaryTitle != other.secondaryTitle) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Here 31 multiplies after each addition: with id hashing to 1 and every other hash 0,
        // result goes 31, 961 and so on up to 31 to the 7th (wrapped to Int) after formattedPrice,
        // and secondaryTitle's hash is added last with no multiplier.
        var result: Int = 31 * id.hashCode()
        result = 31 * (result + amount.hashCode())
        result = 31 * (result + (currency?.hashCode() ?: 0))
        result = 31 * (result + storeId.hashCode())
        result = 31 * (result + description.hashCode())
        result = 31 * (result + period.hashCode())
        result = 31 * (result + formattedPrice.hashCode())
        return result + secondaryTitle.hashCode()
    }

    override fun toString(): String {
        return "PricePlan(id=" + id + ", amount=" + amount + ", currency=" + currency + ", storeId=" + storeId + ", description=" + description + ", period=" + period + ", formattedPrice=" + formattedPrice + ", secondaryTitle=" + secondaryTitle + ')'
    }
}
