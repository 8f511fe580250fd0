/*
 * Posts batches of discovery events as JSON to the endpoint from the custom config, using the
 * user's token, and reports the outcome to the caller's handler. sendData first reads the endpoint
 * and token. It returns without calling the handler when the event list is null or empty, or when
 * either value is empty. Otherwise it serializes the list, builds a POST with Authorization and
 * client headers, and enqueues it. The handler then gets onSuccess on a 2xx response, or onError
 * with a RecoverableException on a transport failure or a non-2xx status.
 */
package com.veltavo.tve.data.model.events

import android.os.Build

import com.veltavo.android.events.DiscoveryEvent
import com.veltavo.android.events.exceptions.DiscoveryEventsException
import com.veltavo.android.events.exceptions.RecoverableException
import com.veltavo.android.events.interfaces.IDiscoveryEventHandler
import com.veltavo.android.events.interfaces.IHttpService
import com.veltavo.tve.data.model.CustomConfig
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation

import app.main.core.BuildConfig
import app.links.data.ConfigLoader
import app.luna.LunaInitializer

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import timber.log.Timber

@Instrumented
class HttpService(
    private val lunaSDK: LunaInitializer,
    private val getConfigUseCase: ConfigLoader,
    private val client: OkHttpClient
) : IHttpService {
    /**
     * Media type for every request body, built once per instance.
     */
    private val requestType = "application/json; charset=utf-8".toMediaType()

    override fun sendData(
        events: List<DiscoveryEvent>?,
        eventHandler: IDiscoveryEventHandler?,
        lastSentTimeStamp: Long
    ) {
        val customConfig: CustomConfig = getConfigUseCase.custom
        val url: String = customConfig.events?.endpoint ?: ""
        // The token is read on every send, so a token refreshed between sends is picked up.
        val authToken: String =
            lunaSDK.userProfileRepository.getUserToken()
        if (events.isNullOrEmpty() || !usableEndpointAndToken(
                url,
                authToken
            )
        ) {
            return
        }

        val gson = Gson()
        val jsonData: String = GsonInstrumentation.toJson(gson, events)
        Timber.tag("Events").d(jsonData)
        val requestBody: RequestBody = jsonData.toRequestBody(requestType)
        val request: Request = OkHttp3Instrumentation.build(
            Request.Builder()
                .url(url)
                .method("POST", requestBody)
                .addHeader("Authorization", "Bearer $authToken")
                .addHeader("X-Disco-Client", getClientHeader())
        )

        // Calls go through the New Relic instrumentation when possible
        val call: Call =
            if (client is OkHttpClient) OkHttp3Instrumentation.newCall(client, request) else client.newCall(request)
        // OkHttp runs these callbacks on its dispatcher threads, not the caller's thread, so the
        // handler is called off the sending thread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Timber.tag("Events").e(e)
                eventHandler?.onError(RecoverableException(e))
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                Timber.tag("Events").d(response.body?.string())
                // Any status outside 200–299 counts as a failure; for example, a 401 reaches the
                // handler as a RecoverableException wrapping IOException("HTTP 401").
                if (!response.isSuccessful) {
                    eventHandler?.onError(RecoverableException(IOException("HTTP ${response.code}")))
                    return
                }
                // The caller's timestamp is handed back unchanged.
                eventHandler?.onSuccess(lastSentTimeStamp)
            }
        })
    }

    private fun usableEndpointAndToken(endpoint: String, token: String): Boolean {
        val out = endpoint.isNotEmpty() && token.isNotEmpty()
        if (!out) {
            Timber.tag("Events").d("Endpoint or token was empty")
        }
        return out
    }

    /**
     * Builds "platform:OS release:diy:3.0.19". A mobile build on Android 13 sends
     * "ANDROID:13:diy:3.0.19". A non-mobile build uses FIRETV when amazonOS is set and ANDROIDTV
     * otherwise.
     */
    private fun getClientHeader(): String {
        val clientName = if (BuildConfig.mobileFormFactor) {
            ANDROID
        } else {
            if (BuildConfig.amazonOS) FIRETV else ANDROIDTV
        }
        return "$clientName:${Build.VERSION.RELEASE}:diy:3.0.19"
    }

    override fun onError(e: DiscoveryEventsException) {
        Timber.tag("Events").e(e)
    }

    companion object {
        private const val ANDROID = "ANDROID"
        private const val FIRETV = "FIRETV"
        private const val ANDROIDTV = "ANDROIDTV"
    }
}
