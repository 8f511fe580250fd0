/*
 * Reports the playback position of one media item while the player plays. Player events pushed
 * through onPlayerEvent feed a subject that takeAction folds into a playing flag; nothing is
 * reported until playback first starts. While playing, values come from
 * pluginPlayerApi.bufferRange(0, intervalMs); each positive position becomes a ReportEvent sent to
 * the repository holder, one after another, with the first flagged as the first report. stop
 * clears the subscription, so takeAction can be called again.
 */
package app.playback.report

import app.playback.holder.SonicRepositoryHolder
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import player.plugin.PlayerApi
import app.media.core.player.api.PlayerEvent as VideoPlayerState

class PlaybackReportController(
    private val useCase: SonicRepositoryHolder,
    private val mediaId: String,
    private val channelId: String,
    private val isChannel: Boolean,
    private val intervalMs: Long
) {
    class UseCaseHolder(val playbackProgressReportUseCase: SonicRepositoryHolder) {
        fun create(mediaId: String, channelId: String, isChannel: Boolean, reportingIntervalMs: Long) =
            PlaybackReportController(playbackProgressReportUseCase, mediaId, channelId, isChannel, reportingIntervalMs)
    }
    data class ReportEvent(val isFirstReport: Boolean, val positionMs: Long)

    private val playerStateSubject = PublishSubject.create<VideoPlayerState>()
    private val disposables = CompositeDisposable()

    fun takeAction(pluginPlayerApi: PlayerApi) {
        var reports = 0L
        /**
         * Trace: Created, Prepared, SeekStart, Prepared scan to false, false, true, false, true;
         * distinctUntilChanged gives false, true, false, true; skipWhile drops the leading false.
         */
        disposables.add(
            playerStateSubject
                .scan(false) { wasPlaying, playerState ->
                    when (playerState) {
                        is VideoPlayerState.Prepared -> true
                        is VideoPlayerState.Idle,
                        is VideoPlayerState.SeekStart,
                        is VideoPlayerState.Created,
                        is VideoPlayerState.Ended -> false
                        else -> wasPlaying
                    }
                }
                .distinctUntilChanged()
                .skipWhile { isPlaying -> !isPlaying }
                .switchMap { isPlaying ->
                    pluginPlayerApi.bufferRange(0L, intervalMs)
                        .run {
                            // When playback stops, one value is still taken, so the position at
                            // pause or seek is reported.
                            if (isPlaying) this else take(1L)
                        }
                }
                .map { it.positionMs }
                .filter { positionMs -> positionMs > 0L }
                // The index counts the reports; the first one is posted, later ones are put
                .map { positionMs -> positionMs to reports++ }
                .map { (positionMs, index) -> ReportEvent(index == 0L, positionMs) }
                .concatMapCompletable { event -> reportPlaybackPosition(event) }
                .subscribe({}, { })
        )
    }

    fun onPlayerEvent(playerEvent: VideoPlayerState) {
        // The subject does not replay, so events sent before takeAction subscribes are lost.
        playerStateSubject.onNext(playerEvent)
    }

    fun stop() {
        disposables.clear()
    }

    /**
     * Errors are turned into completion, so one failed report does not end the stream.
     */
    private fun reportPlaybackPosition(event: ReportEvent): Completable = useCase
        .reportPlaybackPosition(isChannel, event.isFirstReport, mediaId, channelId, event.positionMs)
        .doOnError { }
        .doOnComplete { }
        .onErrorComplete()
}
