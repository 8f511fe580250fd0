/*
 * Describes a payment method by three optional strings, with equality and hashing over all three.
 */
package app.subscription.model

class PaymentMethod(val provider: String? = null,
    val paymentType: String? = null,
    val status: String? = null) {


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is PaymentMethod) {
            // Each null-safe != lets two nulls match.
            if (provider != other.provider) {
                return false
            }
            if (paymentType != other.paymentType) {
                return false
            }
            if (status != other.status) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Null fields count as 0 in the fold; with all three null the result is 0, and with only
        // status set it equals status.hashCode().
        var result: Int = (31 * (provider?.hashCode() ?: 0)) + (paymentType?.hashCode() ?: 0)
        result = (31 * result) + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentMethod(provider=" + provider + ", paymentType=" + paymentType + ", status=" + status + ')'
    }
}
