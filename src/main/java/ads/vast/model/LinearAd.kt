/*
 * Models a linear ad as an Ad, carrying ids, tracking lists, an optional companion, creative
 * strings, a duration, a kind and optional verifications. Every constructor parameter has a
 * default, so callers can name only what they have, and LinearAd() alone yields an AD of
 * Duration(0L) with empty lists. The ad and each nested type compare, hash and print every field
 * by hand. Because the ad's equals delegates to the nested types' equals, two ads match only when
 * all their nested lists, companion and verifications match too.
 */
package ads.vast.model

import ads.vast.common.Duration

class LinearAd(
    val adId: String? = null,
    override val adSourceMetadata: Ad.AdSourceMetadata? = null,
    val creativeId: String? = null,
    val error: List<String> = emptyList(),
    val events: TrackingEvents = TrackingEvents(),
    val adCompanion: AdCompanion? = null,
    val clickThroughUrl: String? = null,
    val creative: String? = null,
    val duration: Duration = Duration(0L),
    val type: AdKind = AdKind.AD,
    val verifications: List<Verification>? = null
) : Ad {
    /**
     * Five lists default to empty, but clickTrackings defaults to null, and null is not equal to
     * an empty list. Events built with clickTrackings = emptyList() therefore differ from the
     * default and hash differently, since null hashes to 0 and an empty List hashes to 1.
     */
    class TrackingEvents(
        val impressions: List<String> = emptyList(),
        val firstQuartiles: List<String> = emptyList(),
        val midpoints: List<String> = emptyList(),
        val thirdQuartiles: List<String> = emptyList(),
        val completes: List<String> = emptyList(),
        val clickTrackings: List<String>? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrackingEvents) return false
            if (this.impressions != other.impressions) return false
            if (this.firstQuartiles != other.firstQuartiles) return false
            if (this.midpoints != other.midpoints) return false
            if (this.thirdQuartiles != other.thirdQuartiles) return false
            if (this.completes != other.completes) return false
            if (this.clickTrackings != other.clickTrackings) return false

            return true
        }

        override fun hashCode(): Int {
            var result = impressions.hashCode()
            result *= 31
            result += firstQuartiles.hashCode()
            result *= 31
            result += midpoints.hashCode()
            result *= 31
            result += thirdQuartiles.hashCode()
            result *= 31
            result += completes.hashCode()
            result *= 31
            result += clickTrackings.hashCode()

            return result
        }

        override fun toString(): String {
            return "Events(impressions=$impressions, firstQuartiles=$firstQuartiles, midpoints=$midpoints, thirdQuartiles=$thirdQuartiles, completes=$completes, clickTrackings=$clickTrackings)"
        }
    }

    /**
     * Being sealed with two nested subclasses, a when over AdCompanion with branches for
     * BraneLioCompanion and InnovidCompanion needs no else branch. Each subclass hashes to its
     * creative's hash alone.
     */
    sealed class AdCompanion() {
        class BraneLioCompanion(val creative: String) : AdCompanion() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // Each companion checks its own class, so a BraneLio and an Innovid companion
                // with the same creative are never equal. They do share a hash code, which equals
                // allows.
                if (other !is BraneLioCompanion) return false
                if (this.creative != other.creative) return false

                return true
            }

            override fun hashCode(): Int {
                return creative.hashCode()
            }

            override fun toString(): String {
                return "BraneLio(creative=$creative)"
            }
        }

        /**
         * Mirrors BraneLioCompanion: it is equal only to another InnovidCompanion with the same
         * creative.
         */
        class InnovidCompanion(val creative: String) : AdCompanion() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is InnovidCompanion) return false
                if (this.creative != other.creative) return false

                return true
            }

            override fun hashCode(): Int {
                return creative.hashCode()
            }

            override fun toString(): String {
                return "Innovid(creative=$creative)"
            }
        }
    }

    /**
     * Like any enum, its hash is identity-based, so LinearAd.hashCode can change between runs
     * while equals gives the same answers.
     */
    enum class AdKind {
        AD,
        FILLER
    }

    /**
     * All three strings are required and non-null, so this hash never takes the null-as-0 path.
     * Equality needs all three strings to match exactly, including case.
     */
    class Verification constructor(
        val vendorKey: String,
        val verificationScript: String,
        val verificationParameters: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Verification) return false
            if (this.vendorKey != other.vendorKey) return false
            if (this.verificationScript != other.verificationScript) return false
            if (this.verificationParameters != other.verificationParameters) return false

            return true
        }

        override fun hashCode(): Int {
            var result = vendorKey.hashCode()
            result *= 31
            result += verificationScript.hashCode()
            result *= 31
            result += verificationParameters.hashCode()

            return result
        }

        override fun toString(): String {
            return "Verification(vendorKey=$vendorKey, verificationScript=$verificationScript, verificationParameters=$verificationParameters)"
        }

    }

    /**
     * Compares all eleven properties. Error and verifications compare lists by content and order,
     * and adCompanion compares by subclass and creative, so a null companion never equals a
     * present one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinearAd) return false
        if (this.adId != other.adId) return false
        if (this.adSourceMetadata != other.adSourceMetadata) return false
        if (this.creativeId != other.creativeId) return false
        if (this.error != other.error) return false
        if (this.events != other.events) return false
        if (this.adCompanion != other.adCompanion) return false
        if (this.clickThroughUrl != other.clickThroughUrl) return false
        if (this.creative != other.creative) return false
        if (this.duration != other.duration) return false
        if (this.type != other.type) return false
        if (this.verifications != other.verifications) return false

        return true
    }

    /**
     * Folds the eleven hashes as result * 31 + next, and each null property adds 0. For LinearAd()
     * the result is still 0 after creativeId and becomes 1 when error's empty list adds its hash
     * of 1.
     */
    override fun hashCode(): Int {
        var result = adId.hashCode()
        result *= 31
        result += adSourceMetadata.hashCode()
        result *= 31
        result += creativeId.hashCode()
        result *= 31
        result += error.hashCode()
        result *= 31
        result += events.hashCode()
        result *= 31
        result += adCompanion.hashCode()
        result *= 31
        result += clickThroughUrl.hashCode()
        result *= 31
        result += creative.hashCode()
        result *= 31
        result += duration.hashCode()
        result *= 31
        result += type.hashCode()
        result *= 31
        result += verifications.hashCode()

        return result
    }

    /**
     * Nested values print through their own toString, so events appear as Events(...) and a
     * companion as BraneLio(...) or Innovid(...).
     */
    override fun toString(): String {
        return "LinearAd(adId=$adId, adSourceMetadata=$adSourceMetadata, creativeId=$creativeId, error=$error, events=$events, adCompanion=$adCompanion, clickThroughUrl=$clickThroughUrl, creative=$creative, duration=$duration, type=$type, verifications=$verifications)"
    }

}
