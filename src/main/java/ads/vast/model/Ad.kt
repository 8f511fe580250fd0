/*
 * Defines the common contract for ad models, which declares only optional source metadata, and the
 * class that holds that metadata. AdSourceMetadata compares, hashes and prints every one of its
 * fields by hand. As a result, two instances built from the same strings are equal, hash alike,
 * and can serve as map keys or be compared inside the ad classes' own equals.
 */
package ads.vast.model

interface Ad {
    val adSourceMetadata: AdSourceMetadata?

    class AdSourceMetadata(
        val adId: String? = null,
        val campaignId: String? = null,
        val creativeId: String? = null,
        val creativeName: String? = null,
        val copyCode: String? = null
    ) {
        val adSystem: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdSourceMetadata) return false
            if (this.adId != other.adId) return false
            if (this.campaignId != other.campaignId) return false
            if (this.creativeId != other.creativeId) return false
            if (this.creativeName != other.creativeName) return false
            if (this.copyCode != other.copyCode) return false
            if (this.adSystem != other.adSystem) return false

            return true
        }

        override fun hashCode(): Int {
            // Nullable fields hash through Kotlin's Any?.hashCode(), which gives 0 for null, so
            // with every field null the result stays 0. Each step computes result * 31 + next,
            // wrapping silently on Int overflow.
            var result = adId.hashCode()
            result *= 31
            result += campaignId.hashCode()
            result *= 31
            result += creativeId.hashCode()
            result *= 31
            result += creativeName.hashCode()
            result *= 31
            result += copyCode.hashCode()
            result *= 31
            result += adSystem.hashCode()

            return result
        }

        override fun toString(): String {
            return "AdSourceMetadata(adId=$adId, " +
                    "campaignId=$campaignId, " +
                    "creativeId=$creativeId, " +
                    "creativeName=$creativeName, " +
                    "copyCode=$copyCode, " +
                    "adSystem=$adSystem)"
        }
    }
}
