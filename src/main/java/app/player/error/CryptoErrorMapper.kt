/*
 * Translates a MediaCodec crypto exception into a player error by matching its numeric error code
 * against a fixed table.
 */
package app.player.error

import android.media.MediaCodec
import media.error.codes.PlayerError

internal object CryptoErrorMapper : (MediaCodec.CryptoException?) -> PlayerError {
    /**
     * A null exception gives a null code, which, like any code outside one to nine, falls to
     * Error49999.
     */
    override fun invoke(e: MediaCodec.CryptoException?) = when (e?.errorCode) {
        1 -> PlayerError.ErrorType40k.Error40000
        2 -> PlayerError.ErrorType40k.Error40001
        3 -> PlayerError.ErrorType40k.Error40009
        4 -> PlayerError.ErrorType40k.Error40010
        5 -> PlayerError.ErrorType40k.Error40002
        6 -> PlayerError.ErrorType40k.Error40020
        7 -> PlayerError.ErrorType40k.Error40011
        8 -> PlayerError.ErrorType40k.Error40012
        9 -> PlayerError.ErrorType40k.Error40014
        else -> PlayerError.ErrorType40k.Error49999
    }
}
