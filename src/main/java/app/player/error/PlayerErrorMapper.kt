/*
 * Gathers the error mappers behind one object and adds the shared checks they use. The DRM and
 * resolver mappers call back into its helpers. The video mapper reaches the DRM and crypto mappers
 * through its fields and falls back to the throwable conversion here for other causes.
 */
package app.player.error

import ad.result.Result2 as Result
import android.media.MediaCodec
import android.system.ErrnoException
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.upstream.HttpDataSource
import media.error.codes.MediaCodecErrors
import media.error.codes.PlayerError
import app.media.core.player.api.PlayerEvent
import player.error.PlayerError as ApiErrorCode
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException

internal object PlayerErrorMapper {

    val resolverErrorMapper: (Result.Failure) -> PlayerError = ResolverErrorMapper
    val cryptoErrorMapper: (MediaCodec.CryptoException?) -> PlayerError = CryptoErrorMapper
    val drmErrorMapper: (DrmSession.DrmSessionException?) -> PlayerError = DrmErrorMapper
    val videoErrorMapper: (PlayerEvent.VideoError) -> PlayerError = VideoErrorMapper

    /**
     * True only for status 403 paired with a source, auth or parse API error; a null status or
     * null code gives false.
     */
    fun isForbiddenResolverError(
        status: Int?,
        apiErrorCode: ApiErrorCode?,
    ): Boolean =
        status == 403 &&
                (apiErrorCode is ApiErrorCode.SourceError ||
                        apiErrorCode is ApiErrorCode.AuthError ||
                        apiErrorCode is ApiErrorCode.ParseError)

    fun Throwable.toPlaybackError(): PlayerError {
        // The first matching branch wins, so subclasses must stay above their parents.
        // InvalidResponseCodeException extends HttpDataSourceException, CodecException extends
        // IllegalStateException, and both IllegalStateException and IllegalArgumentException
        // extend RuntimeException. A bad response code is offset by 31000, so 404 becomes 31404.
        return when (this) {
            is java.net.SocketTimeoutException -> PlayerError.ErrorType30k.Error30001
            is java.net.SocketException -> PlayerError.ErrorType30k.Error30002
            is HttpDataSource.InvalidResponseCodeException ->
                PlayerError.ErrorType30k.NetworkResponseError(responseCode + 31000)

            is HttpDataSource.HttpDataSourceException ->
                PlayerError.ErrorType30k.Error30004

            is CertPathValidatorException -> PlayerError.ErrorType30k.Error30003
            is SSLHandshakeException -> PlayerError.ErrorType30k.Error30000
            is ErrnoException -> PlayerError.ErrorType20k.Error20003
            is MediaCodec.CodecException -> {
                // Searches the known codec errors in list order for one whose reason text appears
                // anywhere in the printed stack trace. The first hit supplies the code, and no hit
                // gives Error21050.
                val error = MediaCodecErrors.errors
                    .find { stackTraceToString().contains(it.errorReason) }
                    ?.let { PlayerError.ErrorType20k.MediaCodecError(it.errorCode) }
                    ?: PlayerError.ErrorType20k.Error21050
                error
            }

            is IllegalStateException -> PlayerError.ErrorType20k.Error20000
            is IllegalArgumentException -> PlayerError.ErrorType20k.Error20001
            is AudioSink.InitializationException -> PlayerError.ErrorType20k.Error20002
            is OutOfMemoryError -> PlayerError.ErrorType20k.Error20004

            is RuntimeException -> {
                // Host lookup failures show up as a GaiException in the stack trace
                if (stackTraceToString().contains("GaiException"))
                    PlayerError.ErrorType30k.Error30000
                else PlayerError.ErrorType20k.Error240000
            }

            else -> PlayerError.ErrorType20k.Error240000
        }
    }

    /**
     * Looks at the cause and the cause's cause only, so a timeout or unknown host nested deeper is
     * not seen; a null exception gives false.
     */
    fun isNetworkDrmError(e: DrmSession.DrmSessionException?): Boolean {
        return when {
            e?.cause is SocketTimeoutException -> true
            e?.cause?.cause is SocketTimeoutException -> true
            e?.cause is UnknownHostException -> true
            e?.cause?.cause is UnknownHostException -> true
            else -> false
        }
    }
}
