/*
 * Turns the content, beacon, ad break, stream and optional ad details of one beacon firing into
 * the IBeaconEventConfig payload shape. It converts playback-side values (Duration, Instant,
 * PlaybackTrigger, PlaybackEvent.StreamInfo) into the floats, doubles and enums that the payload
 * interfaces expose. Each nested class stores its constructor inputs unchanged and converts them
 * in getters, so every read runs the conversion again. All five nested types define equals,
 * hashCode and toString over the stored raw inputs rather than the converted values. The outer
 * class puts an all-null AdInfo in place of a missing ad.
 */
package ads.tracking.mapping

import ads.tracking.events.PlaybackEvent
import ads.vast.common.Duration
import ads.vast.common.Instant
import app.ads.timeline.toPlaybackType
import app.ads.timeline.toStreamType
import app.playback.model.PlaybackTrigger
import com.veltavo.android.events.payloads.Content
import com.veltavo.android.events.payloads.enums.BeaconType
import com.veltavo.android.events.payloads.enums.CastType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.android.events.payloads.interfaces.IAd
import com.veltavo.android.events.payloads.interfaces.IAdBreak
import com.veltavo.android.events.payloads.interfaces.IBeacon
import com.veltavo.android.events.payloads.interfaces.IBeaconEventConfig
import com.veltavo.android.events.payloads.interfaces.IContent
import com.veltavo.android.events.payloads.interfaces.IStream

/**
 * Content, beacon, ad break and stream are required, but the ad may be null; the stored null is
 * kept so the ad getter can decide what to return.
 */
class BeaconEventConfig(
    content: BeaconEventConfig.ContentInfo,
    beacon: BeaconEventConfig.BeaconInfo,
    adBreak: BeaconEventConfig.AdBreakInfo2,
    stream: BeaconEventConfig.StreamInfo,
    ad: BeaconEventConfig.AdInfo?
) : IBeaconEventConfig {
    override val content: BeaconEventConfig.ContentInfo
    override val beacon: BeaconEventConfig.BeaconInfo
    override val adBreak: BeaconEventConfig.AdBreakInfo2
    override val stream: BeaconEventConfig.StreamInfo
    /**
     * Holds the nullable ad as given. The public ad getter builds a new AdInfo on every read while
     * this is null, so repeated reads give distinct instances that still compare equal.
     */
    private val adInfo: BeaconEventConfig.AdInfo?

    // Falls back to an empty ad when none was supplied
    override val ad: BeaconEventConfig.AdInfo
        get() = adInfo ?: BeaconEventConfig.AdInfo()

    /**
     * Only copies the arguments into the fields; no conversion or validation happens at
     * construction time.
     */
    init {
        this.content = content
        this.beacon = beacon
        this.adBreak = adBreak
        this.stream = stream
        this.adInfo = ad
    }

    /**
     * Every parameter defaults to null, so AdInfo() is the empty ad that the outer ad getter falls
     * back to.
     */
    class AdInfo(
        creativeId: String? = null,
        campaignId: String? = null,
        adId: String? = null,
        thirdPartyCreativeId: String? = null,
        duration: Duration? = null,
        assetId: String? = null,
        breakType: String? = null,
        beaconType: BeaconType? = null
    ) : IAd {
        /**
         * duration is derived on each read from durationInfo via seconds() converted to Float, so
         * a Duration whose seconds() is 30 reads as 30.0f, and a null duration stays null.
         */
        override val creativeId: String?
        override val campaignId: String?
        override val adId: String?
        override val thirdPartyCreativeId: String?
        private val durationInfo: Duration?
        override val assetId: String?
        override val breakType: String?
        override val beaconType: BeaconType?
        override val duration: Float?
            get() = durationInfo?.seconds()?.toFloat()

        init {
            this.creativeId = creativeId
            this.campaignId = campaignId
            this.adId = adId
            this.thirdPartyCreativeId = thirdPartyCreativeId
            durationInfo = duration
            this.assetId = assetId
            this.breakType = breakType
            this.beaconType = beaconType
        }

        /**
         * The javaClass check means subclass instances never equal an AdInfo. Each null-guarded
         * comparison below amounts to a null-safe ==, and durationInfo is compared as a raw
         * Duration rather than as the converted float.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val adInfo = other as AdInfo
            if (if (creativeId != null) creativeId != adInfo.creativeId else adInfo.creativeId != null) return false
            if (if (campaignId != null) campaignId != adInfo.campaignId else adInfo.campaignId != null) return false
            if (if (adId != null) adId != adInfo.adId else adInfo.adId != null) return false
            if (if (thirdPartyCreativeId != null) thirdPartyCreativeId != adInfo.thirdPartyCreativeId else adInfo.thirdPartyCreativeId != null) return false
            if (if (durationInfo != null) durationInfo != adInfo.durationInfo else adInfo.durationInfo != null) return false
            if (if (assetId != null) assetId != adInfo.assetId else adInfo.assetId != null) return false
            // The last two fields are folded into one return: breakType must match, and then the
            // result is whether beaconType matches.
            return if (if (breakType != null) breakType != adInfo.breakType else adInfo.breakType != null) false else beaconType == adInfo.beaconType
        }

        /**
         * Uses the 31-multiplier polynomial over the same eight fields that equals checks, in the
         * same order, so equal ads hash equally; a null field contributes 0, so AdInfo() hashes to
         * 0.
         */
        override fun hashCode(): Int {
            val result: Int = if (creativeId != null) creativeId.hashCode() else 0
            val base = result * 31
            var fieldHash = campaignId?.hashCode() ?: 0
            var hash = (base + fieldHash) * 31
            fieldHash = if (adId != null) adId.hashCode() else 0
            hash = (hash + fieldHash) * 31
            fieldHash = if (thirdPartyCreativeId != null) thirdPartyCreativeId.hashCode() else 0
            hash = (hash + fieldHash) * 31
            fieldHash = if (durationInfo != null) durationInfo.hashCode() else 0
            hash = (hash + fieldHash) * 31
            fieldHash = if (assetId != null) assetId.hashCode() else 0
            hash = (hash + fieldHash) * 31
            fieldHash = if (breakType != null) breakType.hashCode() else 0
            hash = (hash + fieldHash) * 31
            fieldHash = if (beaconType != null) beaconType.hashCode() else 0
            return hash + fieldHash
        }

        /**
         * The label is "Ad", breakType is printed as adBreakType, and duration shows the raw
         * Duration rather than the Float getter.
         */
        override fun toString(): String {
            return "Ad(creativeId=" + creativeId +
                ", campaignId=" + campaignId +
                ", adId=" + adId +
                ", thirdPartyCreativeId=" + thirdPartyCreativeId +
                ", duration=" + durationInfo +
                ", assetId=" + assetId +
                ", adBreakType=" + breakType +
                ", beaconType=" + beaconType + ')'
        }
    }

    /**
     * streamProviderSessionId is exposed directly as a constructor property. The other inputs are
     * kept private and mapped into payload types only when read.
     */
    class StreamInfo(
        override val streamProviderSessionId: String,
        contentPosition: Instant,
        streamPosition: Instant,
        playbackType: PlaybackTrigger,
        content: PlaybackEvent.StreamInfo
    ) : IStream {
        private val contentPositionValue: Instant
        private val streamPositionValue: Instant
        private val playbackTrigger: PlaybackTrigger
        private val streamContent: PlaybackEvent.StreamInfo

        init {
            contentPositionValue = contentPosition
            streamPositionValue = streamPosition
            playbackTrigger = playbackType
            streamContent = content
        }

        /**
         * Builds a new Content on each read from the stream's videoId and its stream type mapped
         * through toStreamType.
         */
        override val content: Content
            get() = Content(streamContent.videoId, toStreamType(streamContent.streamType))
        /**
         * Positions are exposed in seconds as Double, taken from the Instant's seconds() value.
         * streamPosition below follows the same rule.
         */
        override val contentPosition: Double
            get() = contentPositionValue.seconds().toDouble()
        /**
         * Maps the PlaybackTrigger to the payload's PlaybackType on every read.
         */
        override val playbackType: PlaybackType
            get() = toPlaybackType(playbackTrigger)
        override val streamPosition: Double
            get() = streamPositionValue.seconds().toDouble()
        /**
         * This class never supplies a cast type; it always reports null.
         */
        override val castType: CastType?
            get() = null

        /**
         * Equality covers the session id, both raw Instants, the trigger and the wrapped stream
         * info, which are the same five values that hashCode combines.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val that = o as StreamInfo
            if (streamProviderSessionId != that.streamProviderSessionId) return false
            if (contentPositionValue != that.contentPositionValue) return false
            if (streamPositionValue != that.streamPositionValue) return false
            return if (playbackTrigger != that.playbackTrigger) false else streamContent == that.streamContent
        }

        /**
         * Field order matches equals. Because streamProviderSessionId is non-null, its hash seeds
         * the result directly without a null guard.
         */
        override fun hashCode(): Int {
            var result = streamProviderSessionId.hashCode()
            result = 31 * result + contentPositionValue.hashCode()
            result = 31 * result + streamPositionValue.hashCode()
            result = 31 * result + playbackTrigger.hashCode()
            result = 31 * result + streamContent.hashCode()
            return result
        }

        override fun toString(): String {
            return "Stream(streamProviderSessionId=" + streamProviderSessionId +
                ", contentPosition=" + contentPositionValue +
                ", streamPosition=" + streamPositionValue +
                ", playbackType=" + playbackTrigger +
                ", content=" + streamContent + ')'
        }
    }

    /**
     * Holds an ad break's type, length and beacon type, all nullable. Like AdInfo, it exposes
     * duration as Float seconds derived from the stored Duration.
     */
    class AdBreakInfo2(breakType: String?, duration: Duration?, beaconType: BeaconType?) : IAdBreak {
        override val breakType: String?
        private val durationInfo: Duration?
        override val beaconType: BeaconType?
        override val duration: Float?
            get() = durationInfo?.seconds()?.toFloat()

        init {
            this.breakType = breakType
            durationInfo = duration
            this.beaconType = beaconType
        }

        /**
         * Compares breakType and the raw Duration with null-safe checks, then beaconType.
         * Instances of a different class, including subclasses, are never equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val that = other as AdBreakInfo2
            if (if (breakType != null) breakType != that.breakType else that.breakType != null) return false
            if (if (durationInfo != null) durationInfo != that.durationInfo else that.durationInfo != null) return false
            return if (beaconType != that.beaconType) false else beaconType === that.beaconType
        }

        /**
         * Combines the three fields with the 31 multiplier in equals order; null fields contribute
         * 0.
         */
        override fun hashCode(): Int {
            var result: Int = if (breakType != null) breakType.hashCode() else 0
            result = 31 * result + if (durationInfo != null) durationInfo.hashCode() else 0
            result = 31 * result + if (beaconType != null) beaconType.hashCode() else 0
            return result
        }

        /**
         * Prints the raw Duration, not the Float seconds that the duration getter reports.
         */
        override fun toString(): String {
            return "AdBreak(breakType=" + breakType +
                ", duration=" + durationInfo +
                ", beaconType=" + beaconType + ')'
        }
    }

    /**
     * Wraps one PlaybackEvent.StreamInfo and reads videoId and stream type through it on each
     * access, so this object adds no state of its own.
     */
    class ContentInfo(content: PlaybackEvent.StreamInfo) : IContent {
        private val content: PlaybackEvent.StreamInfo

        init {
            this.content = content
        }

        /**
         * Maps the wrapped stream type through toStreamType; videoId below is passed through
         * unchanged.
         */
        override val streamType: StreamType?
            get() = toStreamType(content.streamType)
        override val videoId: String?
            get() = content.videoId

        /**
         * Two ContentInfo objects are equal exactly when their wrapped stream infos are equal,
         * which keeps this consistent with hashCode delegating to the same object.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val that = other as ContentInfo
            return if (content != that.content) false else true
        }

        override fun hashCode(): Int {
            return content.hashCode()
        }

        override fun toString(): String {
            return "Content(content=" + content + ')'
        }
    }

    /**
     * Identifies a beacon by its non-null URL alone; equality, hashing and printing all use only
     * beaconUrl.
     */
    class BeaconInfo(beaconUrl: String) : IBeacon {
        override val beaconUrl: String

        init {
            this.beaconUrl = beaconUrl
        }

        /**
         * Two BeaconInfo objects with the same URL string are equal even if they were built
         * separately.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val beaconInfo = other as BeaconInfo
            return if (beaconUrl != beaconInfo.beaconUrl) false else true
        }

        override fun hashCode(): Int {
            return beaconUrl.hashCode()
        }

        override fun toString(): String {
            return "Beacon(beaconUrl=" + beaconUrl + ')'
        }
    }
}
