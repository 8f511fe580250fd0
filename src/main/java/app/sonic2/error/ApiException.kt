package app.sonic2.error

import com.veltavo.sonicclient.model.SonicError
import org.json.JSONObject
import retrofit2.Response

/**
 * A failed call to the Sonic backend. [type] tells whether the server answered with an error
 * status, the call never reached it, or something else went wrong; for an HTTP failure the
 * response, its parsed error body and the Sonic error code are kept.
 */
class ApiException(
    message: String?,
    val throwable: Throwable? = null,
    val type: Type = Type.UNKNOWN,
    val response: Response<*>? = null,
    val url: String? = response?.raw()?.request?.url?.toString(),
    val errorJson: JSONObject? = null,
    val sonicErrorCode: String? = null,
    val reasonCode: String? = null,
) : RuntimeException(message, throwable) {

    enum class Type {
        HTTP,
        NETWORK,
        UNKNOWN
    }

    /**
     * HTTP status of the failed call; -1 when no response came back.
     */
    val statusCode: Int
        get() = response?.code() ?: -1

    val httpStatusCode: Int
        get() = statusCode

    val sonicCode: String?
        get() = sonicErrorCode

    val errorCode: String?
        get() = sonicErrorCode

    /**
     * The known Sonic error whose code equals [sonicErrorCode] exactly; null for any other code.
     */
    val sonicError: SonicError?
        get() = SonicError.values().firstOrNull { it.value == sonicErrorCode }
}
