package app.mux.network

import android.net.Uri

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation

import app.logging.PlayerLog
import app.mux.logging.DebugLogger

import f.i.a.b.c
import f.i.a.b.e
import f.i.a.b.f_2
import f.i.a.b.h

import io.reactivex.i
import io.reactivex.x_2

import java.net.URL
import java.util.Hashtable
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.json.JSONObject

import t.c0
import t.j0
import t.l0

@Instrumented
public class StatsPoster constructor(
    val muxApiService: ServiceBundle,
    val uriFactory: UriFactory,
    val requestBodyFactory: RequestBodyFactory
) : f.n.a.a.b.b {

    private val disposables: io.reactivex.disposables.a = io.reactivex.disposables.a()

    /**
     * Posts the message for a property key, and reports the result to the completion handler.
     */
    override fun a(
        propertyKey: String?,
        message: String,
        headers: Hashtable<String, String>?,
        completionHandler: f.n.a.a.b.b.a?
    ) {
        if (propertyKey != null) {
            // Only keys made solely of lowercase letters and digits get their own subdomain;
            // "abc123" posts to abc123.litix.io, and an empty or mixed-case key falls back to
            // img.litix.io.
            val host = when (Pattern.matches("^[a-z0-9]+$".toRegex().toString(), propertyKey)) {
                true -> "$propertyKey.litix.io"
                else -> "img.litix.io"
            }
            val uri = Uri.Builder()
                .scheme("https")
                .authority(host)
                .path("android")
                .build()
            // The headers argument is not forwarded here, so any headers left from an earlier post
            // are cleared.
            sendPost(URL(uri.toString()), message, null, completionHandler)
        } else {
            // A null key sends nothing, yet still reports success to the handler.
            if (DebugLogger.isDebugEnabled()) {
                PlayerLog.logWithTag(DebugLogger.getClassName(), "null property key")
            }
            (completionHandler as f.n.a.a.a.g.d).c(true)
        }
    }

    /**
     * Posts the JSON with the caller's headers and no completion handler.
     */
    override fun b(url: URL, json: JSONObject, headers: Hashtable<String, String>?) {
        val message = JSONObjectInstrumentation.toString(json)
        sendPost(url, message, headers, null)
    }

    fun sendPost(
        url: URL,
        message: String,
        headers: Hashtable<String, String>?,
        completionHandler: f.n.a.a.b.b.a?
    ) {
        // This map is the interceptor's own, so clearing it first keeps headers from an earlier
        // call off this post; null headers means none.
        val destination = muxApiService.interceptor.headers
        destination.clear()
        destination += (headers ?: mapOf())
        val u = url.toString()
        val body = j0.a(message, c0.a.a("application/json"))

        val request =
            muxApiService.apiService.saveStats(u, body)
                .t(io.reactivex.schedulers.a.b_4)
                .m(io.reactivex.android.schedulers.a.a())

        // Retry handler for failed posts: backoff delays limited to three retries
        val unit = TimeUnit.SECONDS
        val retryBuilder = f_2.b(null)
        retryBuilder.d = i.m(1, Int.MAX_VALUE).j(h(retryBuilder, 2.0, unit, 5L, -1L))
        val maxRetries = f.i.a.a.a<Int>(3, true)
        retryBuilder.e = maxRetries
        val delays = retryBuilder.d ?: throw NullPointerException(null)
        if (maxRetries.b) {
            if (!maxRetries.b) {
                throw f.i.a.a.a.a_2()
            }
            retryBuilder.d = delays.s(maxRetries.a)
        }
        val limitedDelays = retryBuilder.d
        val schedulerOption = retryBuilder.f_4
        // A missing scheduler option throws here, before anything is subscribed.
        if (!schedulerOption.b) {
            throw f.i.a.a.a.a_2()
        }
        val scheduler = schedulerOption.a as x_2
        val retryHandler = c(
            limitedDelays,
            e(retryBuilder.c, retryBuilder.b, retryBuilder.a_5),
            retryBuilder.g,
            scheduler
        )

        // The handler gets true on a response, or false once the retries are used up and the error
        // arrives.
        val stats =
            request
                .r(retryHandler)
                .subscribe({ response -> onPostSuccess(url, completionHandler, response) },
                    { error -> onPostError(completionHandler, error) })

        // The subscription is held so it can be disposed along with the others in the set.
        disposables.b(stats)

    }

    private fun onPostSuccess(
        url: URL,
        completionHandler: f.n.a.a.b.b.a?,
        response: l0
    ) {
        DebugLogger.logIfEnabled(
            "posted: ${response.bytes().size} bytes to ${url}"
        )
        if (completionHandler != null) {
            (completionHandler as f.n.a.a.a.g.d).c(true)
        }
    }

    private fun onPostError(completionHandler: f.n.a.a.b.b.a?, error: Throwable) {
        if (DebugLogger.isDebugEnabled()) {
            x.a.a
                .c(PlayerLog.tagFor(DebugLogger.getClassName()))
                .d(error)
        }
        if (completionHandler != null) {
            (completionHandler as f.n.a.a.a.g.d).c(false)
        }
    }

    class UriFactory

    class RequestBodyFactory

}
