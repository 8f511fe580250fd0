package app.sonic.client.api

import app.sonic2.error.ApiException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.IOException
import java.lang.reflect.Type

/**
 * RxJava 2 call adapters for the content API whose streams fail with an [ApiException]: for an
 * error status it keeps the response, the JSON:API errors document and the first error's code.
 *
 * @param scheduler where calls are subscribed; null to run them on the subscribing thread.
 */
class RxCallAdapterFactory(scheduler: Scheduler?) : CallAdapter.Factory() {

    private val rxFactory: RxJava2CallAdapterFactory =
        if (scheduler == null) RxJava2CallAdapterFactory.create()
        else RxJava2CallAdapterFactory.createWithScheduler(scheduler)

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val adapter = rxFactory.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>?
            ?: return null
        return ApiExceptionCallAdapter(adapter)
    }

    private class ApiExceptionCallAdapter(
        private val wrapped: CallAdapter<Any, Any>
    ) : CallAdapter<Any, Any> {

        override fun responseType(): Type = wrapped.responseType()

        override fun adapt(call: Call<Any>): Any =
            when (val result = wrapped.adapt(call)) {
                is Single<*> -> result.onErrorResumeNext { e: Throwable -> Single.error(toApiException(e)) }
                is Flowable<*> -> result.onErrorResumeNext { e: Throwable -> Flowable.error(toApiException(e)) }
                is Observable<*> -> result.onErrorResumeNext { e: Throwable -> Observable.error(toApiException(e)) }
                is Maybe<*> -> result.onErrorResumeNext { e: Throwable -> Maybe.error(toApiException(e)) }
                is Completable -> result.onErrorResumeNext { e: Throwable -> Completable.error(toApiException(e)) }
                else -> result
            }
    }

    companion object {
        /**
         * An error status becomes an HTTP ApiException carrying the errors document (read once
         * here, so later readers use errorJson); an I/O failure a NETWORK one; anything else an
         * UNKNOWN one. An ApiException passes unchanged.
         */
        @JvmStatic
        fun toApiException(throwable: Throwable): ApiException {
            if (throwable is ApiException) return throwable
            if (throwable is HttpException) {
                val response = throwable.response()
                if (response != null) {
                    var errorJson: JSONObject? = null
                    var code: String? = null
                    var reasonCode: String? = null
                    try {
                        errorJson = response.errorBody()?.string()?.let { JSONObject(it) }
                        val first = errorJson?.optJSONArray("errors")?.optJSONObject(0)
                        code = first?.optString("code")?.takeIf { it.isNotEmpty() }
                        reasonCode = first?.optJSONObject("meta")?.optString("reasonCode")
                    } catch (e: JSONException) {
                        // not a JSON:API errors document: the status alone describes the failure
                    } catch (e: IOException) {
                        // the body could not be read
                    }
                    return ApiException(
                        "${response.code()} ${response.message()}",
                        throwable,
                        ApiException.Type.HTTP,
                        response,
                        errorJson = errorJson,
                        sonicErrorCode = code,
                        reasonCode = reasonCode
                    )
                }
            }
            val type = if (throwable is IOException) ApiException.Type.NETWORK else ApiException.Type.UNKNOWN
            return ApiException(throwable.message, throwable, type)
        }
    }
}
