/*
 * Translates a few HTTP status codes carried by a LunaClientError into the app's aliased exception
 * types, returned as a failed Single. Every other error passes through untouched. The single
 * shared instance works because the mapper keeps no state.
 */
package app.databinding

import app.error.HttpError
import app.errors.AuthException as NetworkConnectivityError
import app.errors.FetchException as GeoBlockingError
import app.errors.ParseException as InternalServerError
import app.errors.StorageException as ServiceUnavailableError
import io.reactivex.Single
import io.reactivex.functions.Function
import java.net.HttpURLConnection

class ErrorMapper : Function<Throwable, Single<Nothing>> {

    override fun apply(error: Throwable): Single<Nothing> {
        // For example, a LunaClientError with status 404 becomes GeoBlockingError, while a 401
        // status or any non-HTTP throwable comes back as the same error.
        return when (error) {
            is HttpError.LunaClientError -> when (error.httpStatusCode) {
                HttpURLConnection.HTTP_BAD_REQUEST -> Single.error(NetworkConnectivityError())
                HttpURLConnection.HTTP_NOT_FOUND -> Single.error(GeoBlockingError())
                HttpURLConnection.HTTP_INTERNAL_ERROR -> Single.error(InternalServerError())
                HttpURLConnection.HTTP_UNAVAILABLE -> Single.error(ServiceUnavailableError())
                else -> Single.error(error)
            }
            else -> Single.error(error)
        }
    }

    companion object {
        val instance = ErrorMapper()
    }

}
