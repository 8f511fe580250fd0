/*
 * Models beacons as a sealed family of events with one variant per beacon kind: ad, ad break,
 * pause ad and video view. Each variant pairs its event data with a beacon. It answers the shared
 * player-event fields by reading through that data, taking playback identity from the nested
 * coordinatorEventData and timing from streamEventData. The pause-ad variant instead hands both
 * roles to the event that triggered it. Because the parent is sealed, a when over BeaconEvent can
 * be exhaustive over these four kinds.
 */
package ads.beacon.event

import ads.vast.common.Instant
import ads.vast.model.AdBreak
import ads.vast.model.LinearAd
import app.ads.model.Beacon
import app.playback.model.PlaybackTrigger
import app.playback.model.StreamType as StreamType2

sealed class BeaconEvent() : PlayerEvent2(), PlayerEvent, StreamEventProvider {
    data class BeaconAdEvent(
        val data: AdEventData,
        val streamEventData: StreamEventData,
        val beacon: Beacon.AdBeacon
    ) : BeaconEvent(), PlayerEvent.AdEvent {
        /**
         * Fixed label, which toString also prints first.
         */
        override val name = "beacon-ad"
        override val ad: LinearAd
            get() = this.data.ad
        override val adBreak: AdBreak
            get() = this.data.adBreak
        override val adBreakIndex: Int
            get() = this.data.adBreakIndex
        override val adIndexInBreak: Int
            get() = this.data.adIndexInBreak
        /**
         * providerName is the playback id rather than a separate field, and every variant in this
         * file maps it the same way.
         */
        override val providerName: String
            get() = this.data.coordinatorEventData.playbackId
        override val streamProviderSessionId: String?
            get() = this.data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType2
            get() = this.data.coordinatorEventData.streamType
        override val videoId: String
            get() = this.data.coordinatorEventData.videoId
        override val trigger: PlaybackTrigger
            get() = this.data.coordinatorEventData.playbackStartedBy
        /**
         * streamContext is the playback time, while streamPosition is the trigger time of the same
         * stream data.
         */
        override val streamContext: PlaybackTime
            get() = this.streamEventData.time
        override val streamPosition: Instant
            get() = this.streamEventData.triggerTime


        /**
         * Mixes all three constructor properties, so instances that data-class equals treats as
         * equal also hash alike. With hashes s, d and b for streamEventData, data and beacon, the
         * result is 31*s + 961*d + b, and Int overflow wraps silently.
         */
        override fun hashCode() =
            31 * (streamEventData.hashCode() +
                    31 * data.hashCode()) +
                    beacon.hashCode()

        override fun toString(): String {
            // Indexes are zero-based, so adIndexInBreak 0 in a break with three linear ads prints
            // as Ad: 1 of 3.
            return "$name | $beacon | Ad: ${this.adIndexInBreak + 1} of ${this.adBreak.linearAds.size} | Id: ${this.ad.adId} | " +
                    "| Duration: ${ad.duration} | AdBreak Id: ${this.adBreak.breakId}"
        }

    }

    data class BeaconAdBreakEvent(
        val data: AdBreakEventData,
        val streamEventData: StreamEventData,
        val beacon: Beacon.AdBreakBeacon
    ) : BeaconEvent(), PlayerEvent.AdBreakEvent {
        override val name = "beacon-ad-break"
        /**
         * The type is inferred from data.duration.
         */
        override val duration
            get() = data.duration
        override val adBreak: AdBreak
            get() = data.adBreak
        override val adBreakIndex: Int
            get() = data.adBreakIndex
        override val adsTotalInBreak: Int
            get() = data.adsTotalInBreak
        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType2
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val streamPosition: Instant
            get() = streamEventData.triggerTime


        override fun hashCode() = 31 * (streamEventData.hashCode() + 31 * data.hashCode()) + beacon.hashCode()

        override fun toString(): String {
            // adBreakIndex is shown one-based, so index 2 prints as AdBreak Index: 3.
            return "$name | $beacon | AdBreak Type: ${this.adBreak.type} | AdBreak Index: ${this.adBreakIndex + 1} | " +
                    "Id: ${this.adBreak.breakId} | Duration:  ${this.adBreak.duration}"
        }

    }

    /**
     * This variant has no data or streamEventData of its own. The PlayerEvent.PauseAdEvent and
     * StreamEventProvider members, including ad, come from triggerEvent, so triggerEvent must
     * implement both.
     */
    data class BeaconPauseAdEvent(
        val triggerEvent: PauseAdEvent,
        val beacon: Beacon.AdBeacon
    ) : BeaconEvent(), PlayerEvent.PauseAdEvent by triggerEvent, StreamEventProvider by triggerEvent {
        override val name = "beacon-pause-ad"
        /**
         * Combines both constructor properties, which are what data-class equals compares.
         */
        override fun hashCode() = 31 * triggerEvent.hashCode() + beacon.hashCode()

        override fun toString(): String {
            return "$name | $beacon | Ad: PauseAd | Id: ${ad.adId} |"
        }
    }

    /**
     * Implements only the BeaconEvent contracts and no ad or ad-break interface, so it carries no
     * ad fields.
     */
    data class BeaconVideoViewEvent(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
        val beacon: Beacon.VideoViewBeacon
    ) : BeaconEvent() {
        override val name = "beacon-video-view"
        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType2
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        override fun hashCode() =
            31 * (streamEventData.hashCode() + 31 * data.hashCode()) + beacon.hashCode()

        override fun toString(): String {
            // All three values come from the same PlaybackTime in streamEventData.
            return "$name | $beacon | StreamTime: ${streamEventData.time.streamPosition} | " +
                    "ContentTime: ${streamEventData.time.contentPosition} | totalContentWatched: ${streamEventData.time.playbackDuration}"
        }

    }
}
