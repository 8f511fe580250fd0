/*
 * Maps a video error event to a player error. Player exceptions are sorted by cause: DRM session
 * and crypto causes go to their mappers, and any other cause is logged and converted through the
 * throwable mapping. Events whose exception is not such a player exception keep their own error
 * type.
 */
package app.player.error

import android.media.MediaCodec
import app.logging.DiscoPlayerLog as PlayerLog
import app.media.core.player.api.PlayerEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.drm.DrmSession
import media.error.codes.PlayerError
import timber.log.Timber

internal object VideoErrorMapper : (PlayerEvent.VideoError) -> PlayerError {
    override fun invoke(event: PlayerEvent.VideoError): PlayerError {
        val exception = event.exception
        return if (exception is ExoPlaybackException) {
            when (exception.cause) {
                is DrmSession.DrmSessionException ->
                    PlayerErrorMapper.drmErrorMapper(exception.cause as? DrmSession.DrmSessionException)

                is MediaCodec.CryptoException ->
                    PlayerErrorMapper.cryptoErrorMapper(exception.cause as? MediaCodec.CryptoException)

                else -> {
                    Timber.tag(PlayerLog.tagFor("")).e(event.exception)
                    // A null cause gives the generic Error240000.
                    exception.cause?.let { PlayerErrorMapper.run { it.toPlaybackError() } }
                        ?: PlayerError.ErrorType20k.Error240000
                }
            }
        } else {
            event.playerErrorType
        }
    }
}
