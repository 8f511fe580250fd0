/*
 * Sends video player events through the Koin-injected DiscoveryEventTracker. Both methods take a
 * new payload from the provider and set the action and playback fields they are given. They add
 * the current screen name and URI from ScreenTracker and track the payload right away.
 */
package app.analytics.events

import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.enums.CastType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The default provider constructs a new VideoStartPayloadProvider per event, so fields set for one
 * event don't carry into the next.
 */
class VideoEventReporter(
    private val payloadProvider: () -> VideoPlayerPayload = { VideoStartPayloadProvider() }
) : KoinComponent {
    private val tracker by inject<DiscoveryEventTracker>()

    fun sendVideoEvent(
        videoId: String?,
        streamType: StreamType,
        actionType: VideoPlayerPayload.ActionType?,
        playbackType: PlaybackType
    ) {
        payloadProvider.invoke().apply {
            // A null action leaves whatever action the provider's payload starts with.
            actionType?.let {
                action = it
            }
            // A null id is sent as an empty string.
            this.videoId = videoId.orEmpty()
            this.streamType = streamType
            this.playbackType = playbackType
            screenName = ScreenTracker.screenName
            screenURI = ScreenTracker.screenURI
        }.also {
            tracker.trackEvent(it)
        }
    }
    /**
     * A cast event (e.g. a cast session that connected), sent with the current screen fields.
     */
    fun trackCastEvent(
        actionType: VideoPlayerPayload.ActionType,
        castType: CastType,
        playbackType: PlaybackType
    ) {
        payloadProvider.invoke().apply {
            action = actionType
            this.castType = castType
            this.playbackType = playbackType
            screenName = ScreenTracker.screenName
            screenURI = ScreenTracker.screenURI
        }.also {
            tracker.trackEvent(it)
        }
    }
}
