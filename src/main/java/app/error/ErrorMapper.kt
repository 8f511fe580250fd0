/*
 * Converts any Throwable into an AppError so callers deal with one error hierarchy. toAppError
 * returns an AppError unchanged and splits ApiException by its type. It turns a plain IOException
 * into a network error and anything else into an unexpected error. HTTP-typed ApiExceptions go to
 * mapHttpError, which picks an HttpError subclass by status code and copies the url, sonic code,
 * reason code and error JSON across. The mapper has no fields, so a call depends only on its
 * argument.
 */
package app.error

import app.error.HttpError.LunaClientError
import app.error.HttpError.LunaServerError
import app.error.HttpError.LunaUnauthenticatedError
import app.error.HttpError.LunaUnexpectedHttpError
import app.sonic2.error.ApiException
import java.io.IOException
import java.net.HttpURLConnection

class ErrorMapper {
    /**
     * The is-checks run top to bottom, so an AppError is returned before any other test and is
     * never wrapped a second time.
     */
    fun toAppError(throwable: Throwable): AppError {
        return when (throwable) {
            is AppError -> throwable
            is ApiException -> {
                // This when has no else branch, so a new ApiException.Type must get a branch here
                // before it compiles.
                when (throwable.type) {
                    ApiException.Type.NETWORK -> {
                        // The safe cast gives null when the wrapped throwable is not an
                        // IOException, and the network error then has no cause.
                        LunaNetworkError(
                            throwable.message,
                            throwable.throwable as? IOException,
                        )
                    }

                    ApiException.Type.HTTP ->
                        mapHttpError(throwable)

                    ApiException.Type.UNKNOWN -> {
                        // Unlike the network branch, the wrapped throwable is kept here whatever
                        // its type.
                        LunaUnexpectedError(
                            throwable.message,
                            throwable.throwable,
                        )
                    }
                }
            }

            is IOException -> LunaNetworkError(
                throwable.message,
                throwable,
            )

            else -> LunaUnexpectedError(
                throwable.message,
                throwable,
            )
        }
    }

    private fun mapHttpError(throwable: ApiException): AppError {
        // Ranges, traced: 401 is unauthenticated, 400 and 402 to 499 are client errors, 500 up to
        // but not including 600 are server errors, and anything else, such as 302 or 600, falls to
        // the unexpected HTTP error.
        return when (throwable.httpStatusCode) {
            // Only 401 lands here; the status code is not passed and comes from the constructor
            // default instead.
            HttpURLConnection.HTTP_UNAUTHORIZED -> LunaUnauthenticatedError(
                message = throwable.message,
                throwable = throwable,
                url = throwable.url,
                sonicCode = throwable.sonicCode,
                reasonCode = throwable.reasonCode,
                errorJson = throwable.errorJson,
            )

            // 401 is matched by the branch above, so this range starts again at 402; for example
            // 404 or 429 becomes a client error.
            HttpURLConnection.HTTP_BAD_REQUEST, in (HttpURLConnection.HTTP_PAYMENT_REQUIRED..HttpURLConnection.HTTP_INTERNAL_ERROR - 1) -> LunaClientError(
                message = throwable.message,
                throwable = throwable,
                httpStatusCode = throwable.httpStatusCode,
                url = throwable.url,
                sonicCode = throwable.sonicCode,
                reasonCode = throwable.reasonCode,
                errorJson = throwable.errorJson,
            )

            in HttpURLConnection.HTTP_INTERNAL_ERROR until (HttpURLConnection.HTTP_INTERNAL_ERROR + 100) -> LunaServerError(
                message = throwable.message,
                throwable = throwable,
                httpStatusCode = throwable.httpStatusCode,
                url = throwable.url,
                sonicCode = throwable.sonicCode,
                reasonCode = throwable.reasonCode,
                errorJson = throwable.errorJson,
            )

            else -> LunaUnexpectedHttpError(
                message = throwable.message,
                throwable = throwable,
                httpStatusCode = throwable.httpStatusCode,
                url = throwable.url,
                sonicCode = throwable.sonicCode,
                reasonCode = throwable.reasonCode,
                errorJson = throwable.errorJson,
            )
        }
    }
}
