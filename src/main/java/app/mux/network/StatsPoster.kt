/*
 * Sends stats payloads as JSON POSTs through the bundle's API service, implementing the stats
 * SDK's network interface. Both entry points end in sendPost: postWithCompletion builds an https
 * URL from the property key, and post serialises a JSONObject. Each post is an Rx request run on
 * the IO scheduler and retried with backoff. It stays in a shared CompositeDisposable until it
 * ends, and its outcome reaches the optional completion handler on the main thread.
 */
package app.mux.network

import android.net.Uri

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation

import app.logging.DiscoPlayerLog as PlayerLog
import app.mux.logging.DebugLogger

import com.github.davidmoten.rx2.RetryWhen

import java.net.URL
import java.util.Hashtable
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.json.JSONObject

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

@Instrumented
public class StatsPoster constructor(
    val muxApiService: ServiceBundle,
    val uriFactory: UriFactory,
    val requestBodyFactory: RequestBodyFactory
) : com.mux.stats.sdk.muxstats.INetworkRequest {

    /**
     * Holds one slot per post in flight, so disposing it cancels every pending or retrying
     * request.
     */
    internal val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    override fun postWithCompletion(
        propertyKey: String?,
        message: String,
        headers: Hashtable<String, String>?,
        completionHandler: com.mux.stats.sdk.muxstats.INetworkRequest.IMuxNetworkRequestsCompletion?
    ) {
        if (propertyKey != null) {
            // The key must be one or more lowercase letters or digits across its whole length.
            // "abc123" gets its own subdomain, while "ABC", "a-b" or an empty key falls back to
            // the shared host.
            val host = when (Pattern.matches("^[a-z0-9]+$".toRegex().toString(), propertyKey)) {
                true -> "$propertyKey.litix.io"
                else -> "img.litix.io"
            }
            val uri = Uri.Builder()
                .scheme("https")
                .authority(host)
                .path("android")
                .build()
            // The headers argument is forwarded here, so no headers from an earlier post are
            // sent.
            sendPost(URL(uri.toString()), message, headers, completionHandler)
        } else {
            if (DebugLogger.isDebugEnabled()) {
                PlayerLog.logWithTag(DebugLogger.className, "null property key")
            }
            // A missing key is reported as success, so nothing is sent and the caller sees no
            // failure.
            completionHandler?.onComplete(true)
        }
    }

    override fun post(url: URL, json: JSONObject, headers: Hashtable<String, String>?) {
        val message = JSONObjectInstrumentation.toString(json)
        sendPost(url, message, headers, null)
    }

    fun sendPost(
        url: URL,
        message: String,
        headers: Hashtable<String, String>?,
        completionHandler: com.mux.stats.sdk.muxstats.INetworkRequest.IMuxNetworkRequestsCompletion?
    ) {
        // The headers go on this request alone, so no other post's headers reach it; null headers
        // means none.
        val u = url.toString()
        val body = message.toRequestBody("application/json".toMediaType())

        // A null headers argument becomes an empty map, and observeOn puts both callbacks on the
        // main thread.
        val request =
            muxApiService.apiService.saveStats(u, headers ?: mapOf(), body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        // Retry handler for failed posts: backoff delays limited to three retries
        val retryHandler = RetryWhen.exponentialBackoff(5L, TimeUnit.SECONDS, 2.0).maxRetries(3).build()

        // The slot joins the set before subscribing, so doFinally can remove it when the post
        // ends. delete removes it without disposing it.
        val slot = io.reactivex.disposables.SerialDisposable()
        disposables.add(slot)
        val stats =
            request
                .retryWhen(retryHandler)
                .doFinally { disposables.delete(slot) }
                .subscribe({ response -> onPostSuccess(url, completionHandler, response) },
                    { error -> onPostError(completionHandler, error) })

        // The subscription is held in the set until it ends, so it can be disposed along with the
        // others.
        slot.set(stats)

    }

    private fun onPostSuccess(
        url: URL,
        completionHandler: com.mux.stats.sdk.muxstats.INetworkRequest.IMuxNetworkRequestsCompletion?,
        response: ResponseBody
    ) {
        // The message string is built before the call, so the whole body is read on every success,
        // even with debug off.
        DebugLogger.logIfEnabled(
            "posted: ${response.bytes().size} bytes to ${url}"
        )
        if (completionHandler != null) {
            completionHandler.onComplete(true)
        }
    }

    /**
     * This is reached only once the retries run out, and the handler then gets false.
     */
    private fun onPostError(completionHandler: com.mux.stats.sdk.muxstats.INetworkRequest.IMuxNetworkRequestsCompletion?, error: Throwable) {
        if (DebugLogger.isDebugEnabled()) {
            timber.log.Timber
                .tag(PlayerLog.tagFor(DebugLogger.className))
                .e(error)
        }
        if (completionHandler != null) {
            completionHandler.onComplete(false)
        }
    }

    class UriFactory

    class RequestBodyFactory

}
