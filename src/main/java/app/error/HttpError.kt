/*
 * Sealed family of AppErrors for failed HTTP calls. Each keeps the status code, the request url
 * and the server's sonic code, reason code and error JSON. The four data subclasses share one
 * shape. Each takes the original throwable, passes it up as the cause, and overrides the base
 * fields in its primary constructor so equals, hashCode and copy include them. ErrorMapper picks
 * which one to build from the status code.
 */
package app.error

import java.net.HttpURLConnection
import org.json.JSONObject

/**
 * Being sealed, a when over this type needs no else branch once all four subclasses are listed.
 */
internal sealed class HttpError(
    override val message: String?,
    cause: Throwable?,
    open val httpStatusCode: Int,
    open val url: String?,
    open val sonicCode: String?,
    open val reasonCode: String?,
    open val errorJson: JSONObject?,
) : AppError(message, cause) {
    /**
     * Built for status 400 and 402 to 499; the throwable is kept as a property and is also the
     * cause.
     */
    internal data class LunaClientError(
        override val message: String?,
        val throwable: Throwable,
        override val httpStatusCode: Int,
        override val url: String?,
        override val sonicCode: String?,
        override val reasonCode: String?,
        override val errorJson: JSONObject?,
    ) : HttpError(
        message = message,
        cause = throwable,
        httpStatusCode = httpStatusCode,
        url = url,
        sonicCode = sonicCode,
        reasonCode = reasonCode,
        errorJson = errorJson,
    )

    /**
     * Built for status codes from 500 up to but not including 600.
     */
    internal data class LunaServerError(
        override val message: String?,
        val throwable: Throwable,
        override val httpStatusCode: Int,
        override val url: String?,
        override val sonicCode: String?,
        override val reasonCode: String?,
        override val errorJson: JSONObject?,
    ) : HttpError(
        message = message,
        cause = throwable,
        httpStatusCode = httpStatusCode,
        url = url,
        sonicCode = sonicCode,
        reasonCode = reasonCode,
        errorJson = errorJson,
    )

    /**
     * Catch-all for status codes outside the 401, client and server ranges, for example 302 or
     * 600.
     */
    internal data class LunaUnexpectedHttpError(
        override val message: String?,
        val throwable: Throwable,
        override val httpStatusCode: Int,
        override val url: String?,
        override val sonicCode: String?,
        override val reasonCode: String?,
        override val errorJson: JSONObject?,
    ) : HttpError(
        message = message,
        cause = throwable,
        httpStatusCode = httpStatusCode,
        url = url,
        sonicCode = sonicCode,
        reasonCode = reasonCode,
        errorJson = errorJson,
    )

    /**
     * The status defaults to 401 and the reason code and JSON default to null, so a caller may
     * pass only message, throwable, url and sonic code.
     */
    internal data class LunaUnauthenticatedError(
        override val message: String?,
        val throwable: Throwable,
        override val httpStatusCode: Int = HttpURLConnection.HTTP_UNAUTHORIZED,
        override val url: String?,
        override val sonicCode: String?,
        override val reasonCode: String? = null,
        override val errorJson: JSONObject? = null,
    ) : HttpError(
        message = message,
        cause = throwable,
        httpStatusCode = httpStatusCode,
        url = url,
        sonicCode = sonicCode,
        reasonCode = reasonCode,
        errorJson = errorJson,
    )
}
