/*
 * Defines six ad event variants, each wrapping one AdEventData and one StreamEventData and
 * differing from its siblings only in its fixed name string. Every variant forwards the ad members
 * to data and the stream members to streamEventData through getters, so the event stores nothing
 * beyond those two references. Each variant's toString returns describeAdEvent() instead of the
 * generated data class text.
 */
package ads.beacon.event

import app.ads.timeline.describeAdEvent

/**
 * Sealed, so a when expression over AdEvent can cover the six variants without an else branch;
 * each variant must implement name and all members of the interfaces listed here.
 */
sealed class AdEvent: PlayerEvent2(), PlayerEvent.AdEvent, StreamEventProvider {

    /**
     * Only data and streamEventData are constructor properties, so equals, hashCode and copy use
     * just these two; the same pair wrapped in AdStartedEvent and in AdEndedEvent still compares
     * unequal because the generated equals also checks the concrete class.
     */
    data class AdStartedEvent(val data: AdEventData, val streamEventData: StreamEventData): AdEvent() {
        /**
         * Initialised in the class body rather than the constructor, so it is left out of equals,
         * hashCode and copy.
         */
        override val name: String = "ads-ad-started"
        /**
         * Resolved through AdEventData, which returns coordinatorEventData.playbackId.
         */
        override val providerName get() = data.providerName
        override val adIndexInBreak get() = data.adIndexInBreak
        override val streamType get() = data.streamType
        override val ad get() = data.ad
        override val adBreak get() = data.adBreak
        override val streamProviderSessionId get() = data.streamProviderSessionId
        /**
         * streamContext is the whole PlaybackTime snapshot, while streamPosition below is
         * StreamEventData.triggerTime, so it need not match streamContext.streamPosition.
         */
        override val streamContext get() = streamEventData.streamContext
        override val trigger get() = data.trigger
        override val streamPosition get() = streamEventData.streamPosition
        override val videoId get() = data.videoId
        override val adBreakIndex get() = data.adBreakIndex

        /**
         * Overrides the generated data class toString, so the printed form comes from
         * describeAdEvent and not from the default listing of the constructor properties.
         */
        override fun toString(): String {
            return describeAdEvent()
        }
    }

    /**
     * Forwards exactly like AdStartedEvent; a member added to the AdEvent interfaces has to be
     * forwarded in all six variants by hand.
     */
    data class AdFirstQuartileEvent(val data: AdEventData, val streamEventData: StreamEventData): AdEvent() {
        override val name: String = "ads-firstquartile"
        override val providerName get() = data.providerName
        override val adIndexInBreak get() = data.adIndexInBreak
        override val streamType get() = data.streamType
        override val ad get() = data.ad
        override val adBreak get() = data.adBreak
        override val streamProviderSessionId get() = data.streamProviderSessionId
        override val streamContext get() = streamEventData.streamContext
        override val trigger get() = data.trigger
        override val streamPosition get() = streamEventData.streamPosition
        override val videoId get() = data.videoId
        override val adBreakIndex get() = data.adBreakIndex

        override fun toString(): String {
            return describeAdEvent()
        }
    }

    /**
     * Same forwarding as the other variants; only the name string differs.
     */
    data class AdMidpointEvent(val data: AdEventData, val streamEventData: StreamEventData): AdEvent() {
        override val name: String = "ads-midpoint"
        override val providerName get() = data.providerName
        override val adIndexInBreak get() = data.adIndexInBreak
        override val streamType get() = data.streamType
        override val ad get() = data.ad
        override val adBreak get() = data.adBreak
        override val streamProviderSessionId get() = data.streamProviderSessionId
        override val streamContext get() = streamEventData.streamContext
        override val trigger get() = data.trigger
        override val streamPosition get() = streamEventData.streamPosition
        override val videoId get() = data.videoId
        override val adBreakIndex get() = data.adBreakIndex

        override fun toString(): String {
            return describeAdEvent()
        }
    }

    /**
     * Same forwarding as the other variants; only the name string differs.
     */
    data class AdEndedEvent(val data: AdEventData, val streamEventData: StreamEventData): AdEvent() {
        override val name: String = "ads-ad-ended"
        override val providerName get() = data.providerName
        override val adIndexInBreak get() = data.adIndexInBreak
        override val streamType get() = data.streamType
        override val ad get() = data.ad
        override val adBreak get() = data.adBreak
        override val streamProviderSessionId get() = data.streamProviderSessionId
        override val streamContext get() = streamEventData.streamContext
        override val trigger get() = data.trigger
        override val streamPosition get() = streamEventData.streamPosition
        override val videoId get() = data.videoId
        override val adBreakIndex get() = data.adBreakIndex

        override fun toString(): String {
            return describeAdEvent()
        }
    }

    /**
     * Same forwarding as the other variants; only the name string differs.
     */
    data class AdThirdQuartileEvent(val data: AdEventData, val streamEventData: StreamEventData): AdEvent() {
        override val name: String = "ads-thirdquartile"
        override val providerName get() = data.providerName
        override val adIndexInBreak get() = data.adIndexInBreak
        override val streamType get() = data.streamType
        override val ad get() = data.ad
        override val adBreak get() = data.adBreak
        override val streamProviderSessionId get() = data.streamProviderSessionId
        override val streamContext get() = streamEventData.streamContext
        override val trigger get() = data.trigger
        override val streamPosition get() = streamEventData.streamPosition
        override val videoId get() = data.videoId
        override val adBreakIndex get() = data.adBreakIndex

        override fun toString(): String {
            return describeAdEvent()
        }
    }

    /**
     * Same forwarding as the other variants, so its streamPosition is likewise the triggerTime
     * supplied in streamEventData.
     */
    data class AdClickEvent(val data: AdEventData, val streamEventData: StreamEventData): AdEvent() {
        override val name: String = "ads-click"
        override val providerName get() = data.providerName
        override val adIndexInBreak get() = data.adIndexInBreak
        override val streamType get() = data.streamType
        override val ad get() = data.ad
        override val adBreak get() = data.adBreak
        override val streamProviderSessionId get() = data.streamProviderSessionId
        override val streamContext get() = streamEventData.streamContext
        override val trigger get() = data.trigger
        override val streamPosition get() = streamEventData.streamPosition
        override val videoId get() = data.videoId
        override val adBreakIndex get() = data.adBreakIndex

        override fun toString(): String {
            return describeAdEvent()
        }
    }
}
