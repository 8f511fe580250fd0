/*
 * Defines the events that the ad UI signaling module emits. Break and ad start/end events wrap a
 * payload and expose its fields through the provider interfaces, so consumers can read break or ad
 * data straight from the event. Four singletons with no payload mark forced seeks and seek
 * boundaries.
 */
package ad.ui.signaling

import ads.beacon.event.AdBreakProvider
import ads.beacon.event.AdDataProvider
import ads.vast.model.AdBreak
import ads.vast.model.LinearAd
import app.playback.model.SessionMarker

sealed class AdUiSignalingModuleOutputEvent : SessionMarker {
    /**
     * Only the payload is a constructor property, so equality, hashing and copy all go through it;
     * the getter just forwards.
     */
    data class AdBreakStarted(val adBreakPayload: AdBreakPayload): AdUiSignalingModuleOutputEvent(), AdBreakProvider {
        override val adBreak: AdBreak
            get() = adBreakPayload.adBreak
    }

    data class AdBreakEnded(val adBreakPayload: AdBreakPayload) : AdUiSignalingModuleOutputEvent(), AdBreakProvider {
        override val adBreak: AdBreak
            get() = adBreakPayload.adBreak
    }

    data class AdStarted(val adPayload: AdPayload) : AdUiSignalingModuleOutputEvent(), AdDataProvider {
        override val ad: LinearAd
            get() = adPayload.ad
        override val adBreak: AdBreak
            get() = adPayload.adBreak
        override val adIndexInBreak: Int
            get() = adPayload.adIndexInBreak
    }

    data class AdEnded(val adPayload: AdPayload) : AdUiSignalingModuleOutputEvent(), AdDataProvider {
        override val ad: LinearAd
            get() = adPayload.ad
        override val adBreak: AdBreak
            get() = adPayload.adBreak
        override val adIndexInBreak: Int
            get() = adPayload.adIndexInBreak
    }

    /**
     * Singleton events carry no data, and every emission is the same instance.
     */
    object ForcedSeekStart : AdUiSignalingModuleOutputEvent()
    object ForcedSeekEnd : AdUiSignalingModuleOutputEvent()

    object SeekMarker : AdUiSignalingModuleOutputEvent()
    object SeekEndMarker : AdUiSignalingModuleOutputEvent()
}
