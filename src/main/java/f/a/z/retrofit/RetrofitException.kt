/*
 * Turns any failure from a Retrofit call into one exception type; for HTTP errors it also keeps
 * the URL, status, raw response and the code fields read from the JSON error body. fromThrowable
 * sorts the throwable into a kind, and the constructor then resolves sonicCode to a SonicError
 * entry.
 */
package f.a.z.retrofit

import app.ads.timeline.isNotNull
import com.veltavo.sonicclient.model.SonicError
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

data class RetrofitException(

    override val message: String?,
    val url: String? = null,
    val response: Response<*>? = null,
    val kind: ErrorKind,
    val exception: Throwable? = null,
    val httpStatusCode: Int = -1,
    val sonicCode: String? = null,
    val reasonCode: String? = null,
    val errorJson: JSONObject? = null
) : RuntimeException(message, exception) {

    /**
     * Resolved once, at construction, by scanning SonicError for an entry whose value equals
     * sonicCode. With no match, or a null code, it stays null. It is a var, so callers can replace
     * it afterwards.
     */
    var sonicError: SonicError? =
        if (sonicCode != null) {
            var err : SonicError? = null
            // If several entries share the value, the last one in declaration order wins, because
            // the loop does not stop at a match.
            for(error in SonicError.values()){
                if  (error.value == sonicCode) {
                    err = SonicError.valueOf(error.name)
                }
            }
            err
        } else {
            null
        }

    companion object {
        @JvmStatic
        fun fromThrowable(throwable: Throwable): RetrofitException {

            var jsonObj: JSONObject? = null
            // An HttpException whose response is null falls through to the checks below. It is not
            // an IOException, so it ends up as UNEXPECTED.
            if (throwable is HttpException) {
                if (throwable.response().isNotNull()) {
                    val response = throwable.response()!!
                    val url = response.raw().request.url.toString()
                    val httpStatusCode = throwable.code()
                    // Built from the status and the reason phrase, for example "404 Not Found".
                    val message = "${response.code()} ${response.message()}"

                    var sonicErrorCode: String? = null
                    var reasonCode: String? = null
                    try {
                        jsonObj = JSONObject(response.errorBody()?.string())
                        // Reads errors[0].code. If the errors array or the code is missing, a
                        // JSONException is thrown and caught, so both codes stay null while
                        // jsonObj keeps the parsed body.
                        sonicErrorCode = jsonObj?.getJSONArray("errors")?.getJSONObject(0)?.getString("code")
                        // optJSONObject gives null when meta is absent, so reasonCode stays null.
                        // If meta exists without reasonCode, optString gives an empty string
                        // instead.
                        reasonCode = jsonObj?.getJSONArray("errors")
                            ?.getJSONObject(0)?.optJSONObject("meta")?.optString("reasonCode")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    return RetrofitException(
                        message,
                        url,
                        response,
                        ErrorKind.HTTP,
                        exception = null,
                        httpStatusCode = httpStatusCode,
                        sonicCode = sonicErrorCode,
                        reasonCode = reasonCode,
                        errorJson = jsonObj
                    )
                }
            }
            // IO failures are NETWORK and everything else is UNEXPECTED. Both keep the original
            // throwable as the cause, and httpStatusCode stays -1.
            return if (throwable is IOException) {
                RetrofitException(
                    message = throwable.message,
                    exception = throwable,
                    kind = ErrorKind.NETWORK
                )
            } else {
                RetrofitException(
                    message = throwable.message,
                    exception = throwable,
                    kind = ErrorKind.UNEXPECTED
                )
            }
        }
    }

    /** Identifies the event kind which triggered a [RetrofitException]. */
    enum class ErrorKind {
        /** An [IOException] occurred while communicating to the server. */
        NETWORK,
        /** A non-2xx HTTP status code was received from the server. */
        HTTP,
        /**
         * An internal error occurred while attempting to execute a request.
         */
        UNEXPECTED
    }
}
