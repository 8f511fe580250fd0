package app.core.session.permission

import ads.ssai.overlay.CastPositionMapper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.Player
import com.veltavo.player.api.session.MediaSessionEvent
import io.reactivex.subjects.PublishSubject

/**
 * Carries the media session's commands to the player and publishes each one on [commands]; seek
 * targets are published in content time.
 */
class PermissionRequester(
    private val castPositionMapper: CastPositionMapper
) : DefaultControlDispatcher() {

    val commands: PublishSubject<MediaSessionEvent> = PublishSubject.create()

    override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean): Boolean {
        commands.onNext(if (playWhenReady) MediaSessionEvent.Play else MediaSessionEvent.Pause)
        return super.dispatchSetPlayWhenReady(player, playWhenReady)
    }

    override fun dispatchSeekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean {
        // C.TIME_UNSET (the window's default position) is no stream position and stays as it is.
        val contentPositionMs =
            if (positionMs == C.TIME_UNSET) positionMs else castPositionMapper.adjustPosition(positionMs)
        commands.onNext(MediaSessionEvent.SeekTo(contentPositionMs))
        return super.dispatchSeekTo(player, windowIndex, positionMs)
    }

    override fun dispatchStop(player: Player, reset: Boolean): Boolean {
        commands.onNext(MediaSessionEvent.Stop)
        return super.dispatchStop(player, reset)
    }
}
