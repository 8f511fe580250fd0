package app.ads.timeline

import ads.beacon.event.PlaybackEvent
import ads.beacon.event.PlayerEvent2
import ads.vast.common.Duration
import ads.vast.common.Request
import ads.vast.common.Result2
import ads.vast.common.Url
import app.ads.model.Beacon
import app.playback.model.SeekStepProvider
import com.damnhandy.uri.template.UriTemplate
import io.reactivex.Observable
import videoview.beacon.module.ScanState
import videoview.beacon.module.VideoViewModuleOutputEvent
import videoview.beacon.params.BeaconUrlParameters
import java.util.concurrent.TimeUnit

/**
 * Video-view beacons: one each time the content watched (the playback duration of the progress
 * events) reaches the next of the seek steps, in ascending order. The beacon URL is the template
 * expanded with ct, the step reached in seconds, and init, 1 for the first beacon of the stream
 * and 0 after it. Progress events that reach no new step give Empty.
 */
fun buildVideoViewRequest(
    events: Observable<PlayerEvent2>,
    template: UriTemplate,
    seekStepProvider: SeekStepProvider
): Observable<Result2<VideoViewModuleOutputEvent.SendBeacon>> {
    val steps = seekStepProvider.getSeekSteps().sorted()
    return events
        .ofType(PlaybackEvent.Progress::class.java)
        .scan(ScanState()) { state, progress ->
            val contentWatched = progress.streamContext.playbackDuration
            val nextStep = steps.getOrNull(state.searchIndex)
            if (nextStep != null && Duration(nextStep) <= contentWatched) {
                ScanState(
                    contentWatched = contentWatched,
                    searchIndex = state.searchIndex + 1,
                    lowerSearchBound = Duration(nextStep),
                    progressEvent = progress,
                    urlParameters = BeaconUrlParameters(nextStep)
                )
            } else {
                state.copy(contentWatched = contentWatched, progressEvent = null, urlParameters = null)
            }
        }
        .map { state ->
            val progress = state.progressEvent
            val step = state.urlParameters?.contentWatched
            if (progress != null && step != null) {
                val url = template.expand(
                    mapOf<String, Any>(
                        "ct" to TimeUnit.SECONDS.convert(step.value, step.unit),
                        "init" to if (state.searchIndex == 1) 1 else 0
                    )
                )
                Result2.Success(
                    VideoViewModuleOutputEvent.SendBeacon(
                        progress,
                        Beacon.VideoViewBeacon(
                            Request(Url(url)),
                            Beacon.VideoViewBeacon.VideoViewBeaconType.VIDEO_VIEW
                        )
                    )
                )
            } else {
                Result2.Empty
            }
        }
}
