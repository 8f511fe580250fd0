/*
 * Feeds audio and video segment URLs into the debug info and prunes stale entries. start
 * subscribes to the bridge's analytics stream and turns every VideoStartedEvent into an
 * AudioSegment or VideoSegment entry, depending on its media type. At the same time, a 500 ms
 * timer on the main thread reads the coordinator's duration and removes segments older than that
 * value from the helper's two segment collections. Both subscriptions share one
 * CompositeDisposable, which release clears.
 */
package app.debugoverlay.events

import app.debugoverlay.AudioSegmentOlderThan
import app.debugoverlay.ExtraDebugInfoHelper
import app.debugoverlay.VideoSegmentOlderThan
import app.discovery.player.presenter.PlayerEventSource
import app.media.core.player.api.MediaType
import app.media.core.player.api.PlayerInfoEvent
import app.player2.PlayerEventBridge
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class PlayerSegmentMonitor(
    private val exoPlayerEventHandler: PlayerEventBridge,
    private val extraDebugInfoHelper: ExtraDebugInfoHelper,
    private val playerEventsCoordinator: PlayerEventSource,
) : DebugMonitor {

    private val subscriptions = CompositeDisposable()

    override fun start() {
        subscriptions.addAll(
            exoPlayerEventHandler.analyticsObservable.subscribe(::onSegmentEvent),

            // periodically prunes the stored segment entries against the coordinator's time
            Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map { playerEventsCoordinator.duration }
                .subscribe {
                    // Both predicates are rebuilt on every tick from the duration read on that
                    // tick.
                    extraDebugInfoHelper.videoSegments.removeAll(VideoSegmentOlderThan(it))
                    extraDebugInfoHelper.audioSegments.removeAll(AudioSegmentOlderThan(it))
                }
        )
    }

    private fun onSegmentEvent(event: PlayerInfoEvent) {
        // Analytics events other than VideoStartedEvent are ignored.
        if (event is PlayerInfoEvent.VideoStartedEvent) {
            // Media types other than AUDIO and VIDEO fall through to the else branch and log
            // nothing.
            when (event.mediaType) {
                MediaType.AUDIO -> {
                    with(event) {
                        // A missing start or end position becomes 0. The URL is the title (empty
                        // if null) followed by subTitle, so title "a/" and subTitle "b.ts" give
                        // "a/b.ts".
                        extraDebugInfoHelper.addInformation(
                            "audioSegmentUrl",
                            DebugValue.AudioSegment(
                                startTime = startPositionMs ?: 0L,
                                endTime = endPositionMs ?: 0L,
                                url = (title ?: "") + subTitle
                            )
                        )
                    }
                }

                MediaType.VIDEO -> {
                    // Uses the same mapping as the audio branch but stores the entry under the
                    // videoSegmentUrl key.
                    event.run {
                        extraDebugInfoHelper.addInformation(
                            "videoSegmentUrl",
                            DebugValue.VideoSegment(
                                startTime = startPositionMs ?: 0L,
                                endTime = endPositionMs ?: 0L,
                                url = (title ?: "") + subTitle
                            )
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    override fun release() {
        subscriptions.clear()
    }
}
