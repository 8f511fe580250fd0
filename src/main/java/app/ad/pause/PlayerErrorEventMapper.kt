/*
 * Watches raw player states for the first video error and reports it as a PlayerErrored event
 * followed by Exit, both at position zero.
 */
package app.ad.pause

import ads.vast.common.Instant as Position
import app.ads.adapter.ErrorCategoryMapper
import app.playback.event.PlaybackEvent as AdapterEvent
import app.playback.model.PlaybackError as PlayerError
import io.reactivex.Observable
import app.media.core.player.api.PlayerEvent as VideoPlayerState

class PlayerErrorEventMapper(
    private val lunaPlayerToDomainExt: ErrorCategoryMapper
) :
        StreamEventsCoordinator.PlayerErrorDetector {


    override fun detect(playerEvents: Observable<VideoPlayerState>
    ): Observable<AdapterEvent> {

        // take(1) completes the stream after the first error, so later errors are ignored and at
        // most one PlayerErrored/Exit pair is emitted.
        return playerEvents.ofType(VideoPlayerState.VideoError::class.java)
                .take(1)
                .flatMap { mapVideoError(it) }
    }

    private fun mapVideoError(videoError: VideoPlayerState.VideoError): Observable<AdapterEvent> {
        val category = with(lunaPlayerToDomainExt) { videoError.playerErrorType.toErrorCategory() }

        val error = PlayerError(
            category,
            videoError.playerErrorType::class.java.simpleName,
            videoError.playerErrorType.errorCode,
            videoError.exception
        )

        val playerErrored = AdapterEvent.PlayerErrored(Position(0), error)
        val exit = AdapterEvent.Exit(Position(0))

        // just emits in argument order, so subscribers always see the error before Exit.
        return Observable.just<AdapterEvent>(playerErrored, exit)
    }
}
