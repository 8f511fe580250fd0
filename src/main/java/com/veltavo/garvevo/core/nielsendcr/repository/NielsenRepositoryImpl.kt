/*
 * Sends Nielsen events as GET requests through a retrying queue and logs each response code.
 * sendNielsenEvent serializes the payload and URL-encodes it into the query of a URL built from
 * apiEndpoint, appId and sessionId. It then pushes the request Single into the queue's subject.
 * The queue, built with a network-restart signal, HttpRetryPolicy and NetworkErrorFilter, emits
 * responses on resultStream. The init block observes that stream on mainThread2, logs each code
 * and hands errors to SilentErrorConsumer.
 */
package com.veltavo.garvevo.core.nielsendcr.repository

import ads.vast.common.ResilientQueue
import ads.vast.common.SchedulerProvider
import app.network.ApiClient
import app.network.ConnectivityProvider
import app.network.HttpRetryPolicy
import app.network.NetworkErrorFilter
import app.nielsen.dcr.NielsenRepository
import app.errors.quiet.NielsenSerializer
import app.errors.quiet.SilentErrorConsumer
import app.nielsen.logging.NielsenLogger
import app.nielsen.NielsenPayload
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.net.URLEncoder
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import app.common.rx.DisposableExtensions.addTo
import util.rx.buildNetworkStatusRestartObservable

internal class NielsenRepositoryImpl(
    apiFactory: ApiClient,
    networkConnectionStateProvider: ConnectivityProvider,
    private val nielsenLogger: NielsenLogger = NielsenLogger(),
    val apiEndpoint: String,
    val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT
) : NielsenRepository {

    private val nielsenApi: NielsenApi = apiFactory.retrofit.create(NielsenApi::class.java)
    // Queued requests are retried and restarted when the network connection comes back
    private val retryQueue: ResilientQueue<Response<ResponseBody>> = ResilientQueue(
        buildNetworkStatusRestartObservable(networkConnectionStateProvider.stateSubject)
            .toFlowable(BackpressureStrategy.DROP),
        HttpRetryPolicy(), NetworkErrorFilter)
    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        // Start logging the response code
        val logDisposable = retryQueue.resultStream
            .observeOn(schedulerProvider.mainThread2())
            .subscribe(::logResponseCode, SilentErrorConsumer.INSTANCE)
        addTo(logDisposable, disposables)
    }

    override fun sendNielsenEvent(appId: String, sessionId: String, payload: NielsenPayload) {
        // A new NielsenSerializer is created for each event so that its serializePayload extension
        // is in scope.
        val serializedPayload = with(NielsenSerializer()) { payload.serializePayload() }
        // URLEncoder uses form encoding, which turns spaces into plus signs. Replacing them gives
        // query-safe spaces, for example "a b" becomes "a%20b". A literal plus in the payload is
        // already encoded as %2B, so the replace only affects spaces.
        val jsonPayload = URLEncoder.encode(serializedPayload, "UTF-8")
            .replace("+", "%20")

        nielsenLogger.log("Event ${payload.event.name}")
        nielsenLogger.log("Event Payload $serializedPayload")

        // subscribeOn is attached here, so each queued request runs on io2 whenever the queue
        // subscribes to it.
        val nielsenEvent = nielsenApi.sendNielsenEvent("$apiEndpoint/$appId/$sessionId/a?b=${jsonPayload}")
            .subscribeOn(schedulerProvider.io2())
        retryQueue.subject.onNext(nielsenEvent)
    }

    private fun logResponseCode(response: Response<ResponseBody>) {
        nielsenLogger.log("Response Code ${response.code()}")
    }

    interface NielsenApi {
        @GET
        fun sendNielsenEvent(@Url url: String): Single<Response<ResponseBody>>
    }
}
