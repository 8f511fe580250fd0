/*
 * Maps a failed resolver result to a player error from its HTTP status, thrown exception and API
 * error code.
 */
package app.player.error

import ad.result.Result2 as Result
import media.error.codes.PlayerError
import player.error.PlayerError as ApiErrorCode
import player.error.StreamOverMobileNetworkNotAllowedException as MobileNetworkNotAllowedException

internal object ResolverErrorMapper : (Result.Failure) -> PlayerError {
    override fun invoke(failure: Result.Failure) = when {
        // Branches are tried in order and the first true one wins: status 403 with an AuthError
        // gives Error10000, while status 500 with the same code matches nothing and gives
        // Error11000.
        PlayerErrorMapper.isForbiddenResolverError(failure.status, failure.apiErrorCode) ->
            PlayerError.ErrorType10k.Error10000
        failure.throwable is MobileNetworkNotAllowedException ->
            PlayerError.ErrorType90k.Error90000
        failure.apiErrorCode is ApiErrorCode.CodecError ->
            PlayerError.ErrorType10k.Error10001
        failure.apiErrorCode is ApiErrorCode.VideoError ->
            PlayerError.ErrorType10k.Error10002
        failure.apiErrorCode is ApiErrorCode.DrmError ->
            PlayerError.ErrorType10k.Error10003
        failure.apiErrorCode is ApiErrorCode.RendererError ->
            PlayerError.ErrorType10k.Error10004
        else -> PlayerError.ErrorType10k.Error11000
    }
}
