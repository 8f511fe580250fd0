/*
 * Implements PlayerCallback by handing every ad break, ad, beacon, chapter, playback and
 * video-player payload unchanged to one DiscoveryEventTracker. Each method makes a single
 * trackEvent call with no filtering or transformation. Each method also asserts that its payload
 * is non-null, so a null argument throws NullPointerException and nothing is tracked.
 */
package app.analytics

import com.veltavo.android.events.callbacks.PlayerCallback
import com.veltavo.android.events.payloads.AdBreakPayload
import com.veltavo.android.events.payloads.AdPayload
import com.veltavo.android.events.payloads.BeaconPayload
import com.veltavo.android.events.payloads.ChapterPayload
import com.veltavo.android.events.payloads.PlaybackPayload
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.tve.data.model.events.DiscoveryEventTracker

class PlayerEventForwarder(
    private val discoveryEventTracker: DiscoveryEventTracker,
) : PlayerCallback {
    override fun FireAdBreakEvent(payload: AdBreakPayload?) {
        discoveryEventTracker.trackEvent(payload!!)
    }

    override fun FireAdEvent(payload: AdPayload?) {
        discoveryEventTracker.trackEvent(payload!!)
    }

    /**
     * The beacon callbacks receive a specific BeaconPayload subtype and pass that subtype through
     * unchanged.
     */
    override fun FireBeaconAdBreakEvent(ab: BeaconPayload.AdBreak?) {
        discoveryEventTracker.trackEvent(ab!!)
    }

    override fun FireBeaconAdEvent(ad: BeaconPayload.Ad?) {
        discoveryEventTracker.trackEvent(ad!!)
    }

    override fun FireBeaconAmazonA9Event(amazonA9: BeaconPayload.AmazonA9?) {
        discoveryEventTracker.trackEvent(amazonA9!!)
    }

    override fun FireBeaconVideoViewEvent(view: BeaconPayload.VideoView?) {
        discoveryEventTracker.trackEvent(view!!)
    }

    override fun FireChapterEvent(payload: ChapterPayload?) {
        discoveryEventTracker.trackEvent(payload!!)
    }

    override fun FirePlaybackEvent(payload: PlaybackPayload?) {
        discoveryEventTracker.trackEvent(payload!!)
    }

    override fun FireVideoPlayerEvent(payload: VideoPlayerPayload?) {
        discoveryEventTracker.trackEvent(payload!!)
    }
}
