/*
 * Sends batched remote log payloads to a configured endpoint as HTTP POST requests. At
 * construction, the batch stage groups whatever is emitted on the subject into payloads, and each
 * payload is mapped to a request. enqueueWithRetries runs those requests with a retry policy,
 * NetworkErrorCheck and a signal that restarts them when the network comes back. Work is
 * subscribed on io2 and observed on mainThread2. The single subscription is held in a composite
 * disposable owned by the instance.
 */
package com.veltavo.garvevo.core.adapters.remotelogging

import ads.vast.common.SchedulerProvider
import app.network.ApiClient
import app.network.ConnectivityProvider
import app.network.HttpRetryPolicy
import app.network.NetworkErrorCheck
import app.remote.log.LogBatchStage
import app.remote.log.RemoteLogPayload
import app.remote.log.RemoteLoggerConfig
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import app.common.rx.DisposableExtensions.addTo
import util.rx.buildNetworkStatusRestartObservable
import util.rx.enqueueWithRetries

internal class RemoteLoggerImpl(
        private val config: RemoteLoggerConfig,
        apiFactory: ApiClient,
        remoteLogBundler: LogBatchStage,
        networkConnectionStateProvider: ConnectivityProvider,
        schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT
) {

    private val api: RemoteLogApi = apiFactory.retrofit.create(RemoteLogApi::class.java)
    /**
     * The source stream given to the batch stage; anything emitted here becomes input that the
     * bundler groups into RemoteLogPayload batches.
     */
    private val logSubject: PublishSubject<Any> = PublishSubject.create()
    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        val logRequests = remoteLogBundler.batch(logSubject).map { postBundle(it) }
        val networkStatus = networkConnectionStateProvider.stateSubject
        val retryPolicy = HttpRetryPolicy(schedulerProvider)
        // Queued requests are restarted when the network connection comes back
        val networkRestart = buildNetworkStatusRestartObservable(networkStatus)
                .toFlowable(BackpressureStrategy.DROP)
        val d: Disposable = enqueueWithRetries(logRequests, networkRestart, retryPolicy, NetworkErrorCheck)
                .subscribeOn(schedulerProvider.io2())
                .observeOn(schedulerProvider.mainThread2())
                .subscribe(::logResponse)
        addTo(d, disposables)
    }

    private fun postBundle(it: RemoteLogPayload): Single<Response<ResponseBody>> = api.postLog(config.remoteLogEndpoint, it)

    private fun logResponse(response: Response<ResponseBody>) {
        "Remote logger returned ${response.code()}"
    }

    interface RemoteLogApi {
        @POST
        fun postLog(@Url url: String, @Body payload: RemoteLogPayload): Single<Response<ResponseBody>>
    }
}
