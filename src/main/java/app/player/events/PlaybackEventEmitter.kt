package app.player.events

import app.media.core.player.api.PlayerEvent
import app.player2.PlayerEventBridge

class PlaybackEventEmitter(val exoPlayerEventHandler: PlayerEventBridge) : PlaybackListener {

    val subject = io.reactivex.subjects.PublishSubject.create<Unit>()

    override fun onPlaybackStarted() = emitEvent()

    override fun onPlaybackStopped() = emitEvent()

    override fun onPlaybackEnded() = emitEvent()

    /**
     * Nothing is emitted or tracked unless playback has started; each emission is recorded as
     * PlayerEvent.Ended.
     */
    fun emitEvent() = exoPlayerEventHandler.run {
        if (stateTracker.hasStartedPlayback) {
            subject.onNext(Unit)
            stateTracker.updateState(PlayerEvent.Ended)
        }
    }
}
