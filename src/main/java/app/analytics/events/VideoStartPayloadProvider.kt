/*
 * Builds a fresh video player payload with the start-click action on each call.
 */
package app.analytics.events

import com.veltavo.android.events.payloads.VideoPlayerPayload

object VideoStartPayloadProvider: () -> VideoPlayerPayload {
    override fun invoke() = VideoPlayerPayload(
        VideoPlayerPayload.ActionType.START_CLICK,
        ""
    )
}
