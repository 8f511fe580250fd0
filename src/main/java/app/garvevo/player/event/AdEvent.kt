/*
 * Defines pause-ad session events as a sealed hierarchy: one carries a detected PauseAd, the other
 * pairs a PauseAdEvent with a Beacon and is also a PlayerEventMarker. Payloads are mutable fields
 * assigned after construction, and equality compares them by value rather than identity.
 */
package app.garvevo.player.event

import app.ads.model.Beacon
import ads.vast.model.PauseAd
import ads.beacon.event.PauseAdEvent
import ads.beacon.event.PlayerEventMarker
import app.playback.model.SessionMarker

sealed class AdEvent : SessionMarker {

    class PauseAdDetected : AdEvent() {
        var pauseAd: PauseAd? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PauseAdDetected) return false
            if (pauseAd != other.pauseAd) return false

            return true
        }

        override fun hashCode(): Int {
            return pauseAd!!.hashCode()
        }

        override fun toString(): String {
            return "PauseAdDetected(pauseAd=$pauseAd)"
        }
    }

    class SendPauseAdBeacon() : AdEvent(), PlayerEventMarker {

        var pauseAdEvent: PauseAdEvent? = null

        var beacon: Beacon? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SendPauseAdBeacon) return false
            if (pauseAdEvent != other.pauseAdEvent) return false
            if (beacon != other.beacon) return false

            return true
        }

        /**
         * The hash uses only pauseAdEvent, so events that equals treats as equal still share a
         * hash, while events differing only in beacon collide and are told apart by equals.
         */
        override fun hashCode(): Int {
            return pauseAdEvent!!.hashCode()
        }

        override fun toString(): String {
            return "SendPauseAdBeacon(pauseAdEvent=$pauseAdEvent, beacon=$beacon)"
        }

    }

}
