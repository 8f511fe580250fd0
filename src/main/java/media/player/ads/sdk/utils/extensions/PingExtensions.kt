package media.player.ads.sdk.utils.extensions

import ads.beacon.event.PlaybackEvent
import ads.beacon.event.PlayerEvent2
import app.ping.module.PingEventInfo
import app.ping.module.PingModule.PingModuleOutputEvent
import app.ping.module.PingModule.UpLynkEventType
import app.ping.module.ScanState

/**
 * Pinging starts with the first play of the stream the ping info was built for.
 */
fun isSupportedForStreamType(info: PingEventInfo, event: PlayerEvent2): Boolean =
    event is PlaybackEvent.Play && event.streamType == info.streamType

/**
 * One step of the ping state. The first play or progress sends the start ping; a finished seek
 * sends a seek ping from the position the seek started at; otherwise a ping is sent once the
 * stream position reaches the next ping time of the last response. No ping is sent while one is
 * waiting for its response; a failed response ends pinging.
 */
fun reducePlaybackState(state: ScanState, event: Any): ScanState {
    val settled = state.copy(sendEvent = false, type = null)
    return when (event) {
        is PingModuleOutputEvent.PingVodResponse ->
            settled.copy(waitingForResponse = false, nextTime = event.payload.nextTime)
        is PingModuleOutputEvent.PingLiveResponse ->
            settled.copy(waitingForResponse = false, nextTime = event.payload.nextTime, latestTimeline = event)
        is PingModuleOutputEvent.PingErrorResponse -> settled
        is PlaybackEvent.Seeking ->
            if (state.isSeeking) settled.copy(streamTime = event.streamContext)
            else settled.copy(isSeeking = true, fromTime = state.streamTime.streamPosition, streamTime = event.streamContext)
        is PlaybackEvent.Seeked ->
            if (state.waitingForResponse || state.isFirstEvent) {
                settled.copy(isSeeking = false, streamTime = event.streamContext)
            } else {
                settled.copy(
                    isSeeking = false,
                    streamTime = event.streamContext,
                    sendEvent = true,
                    type = UpLynkEventType.SEEK,
                    waitingForResponse = true
                )
            }
        is PlaybackEvent.Play, is PlaybackEvent.Progress -> {
            val streamTime = (event as PlaybackEvent).streamContext
            when {
                state.isFirstEvent -> settled.copy(
                    streamTime = streamTime,
                    isFirstEvent = false,
                    sendEvent = true,
                    type = UpLynkEventType.START,
                    waitingForResponse = true
                )
                !state.waitingForResponse && !state.isSeeking &&
                    streamTime.streamPosition >= state.nextTime -> settled.copy(
                    streamTime = streamTime,
                    fromTime = null,
                    sendEvent = true,
                    waitingForResponse = true
                )
                else -> settled.copy(streamTime = streamTime)
            }
        }
        else -> settled
    }
}

fun ScanState.isEventPending(): Boolean = sendEvent

/**
 * The ping for a pending state: its type, the stream position, and for a seek the position the
 * seek started at.
 */
fun buildPlaybackEvent(info: PingEventInfo, state: ScanState): PingModuleOutputEvent.PingEvent =
    PingModuleOutputEvent.PingEvent(
        type = state.type,
        position = state.streamTime.streamPosition,
        fromTime = if (state.type == UpLynkEventType.SEEK) state.fromTime else null,
        urlTemplate = info.urlTemplate,
        latestTimeline = state.latestTimeline,
        time = state.streamTime,
        context = info
    )
