/*
 * Models a pause ad as an Ad with ids, an optional creative string, impression and complete lists,
 * and error strings. Unlike LinearAd, every constructor argument must be passed, though the lists
 * inside PauseEvents default to empty. The creative string is also wrapped in a Url2 once, at
 * construction. Equality, hashing and printing cover the six constructor values only.
 */
package ads.vast.model

import ads.vast.common.Url as Url2

class PauseAd constructor(
    val adId: String?,
    override val adSourceMetadata: Ad.AdSourceMetadata?,
    val creative: String?,
    val creativeId: String?,
    val events: PauseEvents,
    val error: List<String>
) : Ad {
    /**
     * Built once when the object is created and null when creative is null. It is not part of
     * equals, hashCode or toString, which use creative itself.
     */
    val creativeResource: Url2? = creative?.let { Url2(it) }

    class PauseEvents(
        val impressions: List<String> = emptyList(),
        val completes: List<String> = emptyList()
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PauseEvents) return false
            if (this.impressions != other.impressions) return false
            if (this.completes != other.completes) return false

            return true
        }

        override fun hashCode(): Int {
            var result = impressions.hashCode()
            result *= 31
            result += completes.hashCode()

            return result
        }

        override fun toString(): String {
            return "Events(impressions=$impressions, completes=$completes)"
        }
    }

    /**
     * Because creativeResource is skipped, two pause ads with equal constructor values are equal
     * even when their creativeResource objects are distinct instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PauseAd) return false
        if (this.adId != other.adId) return false
        if (this.adSourceMetadata != other.adSourceMetadata) return false
        if (this.creative != other.creative) return false
        if (this.creativeId != other.creativeId) return false
        if (this.events != other.events) return false
        if (this.error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adId.hashCode()
        result *= 31
        result += adSourceMetadata.hashCode()
        result *= 31
        result += creative.hashCode()
        result *= 31
        result += creativeId.hashCode()
        result *= 31
        result += events.hashCode()
        result *= 31
        result += error.hashCode()

        return result
    }

    override fun toString(): String {
        return "PauseAd(adId=$adId, adSourceMetadata=$adSourceMetadata, creative=$creative, creativeId=$creativeId, events=$events, error=$error)"
    }
}
