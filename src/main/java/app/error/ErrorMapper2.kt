/*
 * Maps an ApiException to a PlayerError, preferring its sonicError: when present, the entry's
 * ordinal picks the error kind and its value is passed along; otherwise the exception's type picks
 * an HTTP, network or unexpected error.
 */
package app.error

import app.sonic2.error.ApiException
import kotlin.NoWhenBranchMatchedException
import player.error.PlayerError

class ErrorMapper2 {

    fun mapError(error: ApiException): PlayerError {
        error.sonicError?.let {
            // SonicError entries are matched by their declaration order
            return when (it.ordinal) {
                0 -> PlayerError.CodecError(it.value)

                1 -> PlayerError.DrmError(it.value)

                2 -> PlayerError.SourceError(
                    it.value
                )

                3 -> PlayerError.RendererError(it.value)

                4 -> PlayerError.AudioError(it.value)

                5 -> PlayerError.VideoError(it.value)

                6 -> PlayerError.SubtitleError(it.value)

                7 -> PlayerError.ConfigError(it.value)

                8 -> PlayerError.TimeoutError(it.value)

                9 -> PlayerError.CacheError(it.value)

                10 -> PlayerError.ParseError(it.value)

                11 -> PlayerError.AuthError(it.value)

                12 -> PlayerError.ParseError(it.value)

                13 -> PlayerError.ParseError(it.value)

                14 -> PlayerError.AuthError(it.value)

                15 -> PlayerError.AuthError(it.value)

                // Ordinals 16 and 17 drop the value.
                16 -> PlayerError.UnexpectedError

                17 -> PlayerError.UnexpectedError

                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Without an else branch, this must cover every Type constant to compile.
        return when (error.type) {
            ApiException.Type.HTTP -> PlayerError.HttpError
            ApiException.Type.NETWORK -> PlayerError.NetworkError
            ApiException.Type.UNKNOWN -> PlayerError.UnexpectedError
        }
    }
}
