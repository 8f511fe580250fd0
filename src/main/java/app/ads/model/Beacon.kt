/*
 * Models ad tracking beacons as a sealed hierarchy, so a `when` over Beacon can cover every case.
 * Each subclass pairs a Request with an enum naming the event it reports: a video view, an ad
 * break starting or ending, or an ad's progress and clicks.
 */
package app.ads.model

import ads.vast.common.Request

sealed class Beacon(open val request: Request) {
    class VideoViewBeacon(request: Request, val beaconType: VideoViewBeaconType) : Beacon(request) {
        enum class VideoViewBeaconType(value: String) {
            VIDEO_VIEW("videoView")
        }

        override fun toString(): String {
            // Only the first 100 characters of the URL location are logged, so a 300-character
            // tracking URL prints as 100 characters plus the trailing ellipsis.
            return "Beacon VideoView - $beaconType ${request.url.location.take(100)}..."
        }
    }

    class AdBreakBeacon(
        override val request: Request, val beaconType: AdBreakBeaconType
    ) : Beacon(request) {
        enum class AdBreakBeaconType(value: String) {
            AD_BREAK_IMPRESSION("slotImpression"),
            AD_BREAK_COMPLETE("slotEnd")
        }

        override fun toString(): String {
            return "Beacon AdBreak - $beaconType ${request.url.location.take(100)}..."
        }
    }

    class AdBeacon(override val request: Request, val beaconType: AdBeaconType) : Beacon(request) {
        enum class AdBeaconType(value: String) {
            AD_IMPRESSION("impression"),
            AD_FIRST_QUARTILE("firstquartile"),
            AD_MIDPOINT("midpoint"),
            AD_THIRD_QUARTILE("thirdquartile"),
            AD_COMPLETE("complete"),
            AD_CLICK_THROUGH("click"),
            AD_CLICK_TRACKING("click")
        }

        override fun toString(): String {
            return "Beacon Ad - $beaconType ${request.url.location.take(100)}..."
        }

    }


}
