/*
 * Sends Nielsen DCR events and EMM pings as GET requests. Each event request is pushed as a cold
 * Single into the jobs of a RetryQueue, which is given a flowable that ticks whenever the network
 * becomes validated. Values the queue emits are handled as failed sends and pushed back into jobs
 * on the main scheduler. EMM pings are sent once without the queue. Both the queue subscription
 * and the ping subscriptions are held in one CompositeDisposable.
 */
package com.veltavo.garvevo.nielsen.dcr.repository

import io.reactivex.rxkotlin.addTo

import urltemplate.UrlTemplate
import urltemplate.UrlTemplateException

import retry.RetryQueue

import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import payload.NielsenPayload

import java.net.MalformedURLException
import java.net.URLEncoder

import ads.vast.common.SchedulerProvider

import app.nielsen.logging.NielsenLogger

import nielsen.NielsenRepository

import serialization.NielsenPayloadSerializer

import network.ApiFactory
import network.JobRetryPolicy
import network.NetworkConnectionStateProvider
import network.RetryDelayStrategy

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

import timber.log.Timber

internal class NielsenRepositoryImpl(
    apiFactory: ApiFactory,
    networkConnectionStateProvider: NetworkConnectionStateProvider,
    private val nielsenLogger: NielsenLogger = NielsenLogger(),
    apiEndpoint: String,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.Defaults.provider
) : NielsenRepository {

    /**
     * Guarantees exactly one separator before appId, so "api/v1" becomes "api/v1/" and "api/v1/"
     * is kept as is.
     */
    private val baseUrl: String = if (!apiEndpoint.endsWith('/')) "$apiEndpoint/" else apiEndpoint
    private val nielsenApi = apiFactory.retrofit.create(NielsenApi::class.java)
    private val disposables = CompositeDisposable()
    private val retryQueue: RetryQueue

    init {
        // Emits once each time the network connection becomes validated again
        val networkStatusObservable = networkConnectionStateProvider.networkStatusObservable
        retryQueue = RetryQueue(
            connectionRestoredEmittable = networkStatusObservable
                .filter { it.isValidated }
                .map { 0L }
                .toFlowable(BackpressureStrategy.DROP),
            jobRetryPolicy = JobRetryPolicy(),
            retryDelayStrategy = RetryDelayStrategy.DEFAULT
        )

        // retryQueue must already be assigned above, because its values stream is subscribed here,
        // and results are handled on the main scheduler.
        val networkDisposable = retryQueue.values
            .observeOn(schedulerProvider.main())
            .subscribe(Consumer(::retryFailedRequest), Consumer { Timber.e(it) })
        networkDisposable.addTo(disposables)
    }

    private fun retryFailedRequest(failedSend: Single<Response<ResponseBody>>) {
        retryQueue.jobs.onNext(failedSend)
    }

    override fun sendEvent(appId: String, sessionId: String, payload: NielsenPayload) {
        // URLEncoder uses form encoding, which turns spaces into '+'. The replace turns those into
        // %20, while a literal '+' was already encoded as %2B, so "a b+c" becomes "a+b%2Bc" and
        // then "a%20b%2Bc".
        val payloadJson = URLEncoder.encode(with(NielsenPayloadSerializer()) { payload.toJSON() }, "UTF-8")
            .replace("+", "%20")
        nielsenLogger.log("Event ${payload.event.name}")
        nielsenLogger.log("Event Payload ${nielsenLogger.formatter.format(payload)}")
        // The URL takes the form base + appId/sessionId/a?b=payload. subscribeOn only sets where
        // the request runs once it is subscribed, and sending is left to the retry queue.
        val nielsPingRequest = nielsenApi.sendNielsenEvent("$baseUrl$appId/$sessionId/a?b=$payloadJson")
            .subscribeOn(schedulerProvider.io())
        retryQueue.jobs.onNext(nielsPingRequest)
    }

    override fun sendEmmPing(emmPingUrlTemplate: String, sessionId: String) {
        val sanitizedTemplate = try {
            // The whole template is lowercased before expansion, so a placeholder such as
            // {sessionId} becomes {sessionid} and matches the lowercase key. Literal path and
            // query text is lowercased too.
            UrlTemplate(emmPingUrlTemplate.lowercase())
                .apply { variables["sessionid"] = sessionId }
                .expand()
        } catch (e: MalformedURLException) {
            // A template that cannot be parsed or expanded is logged and the ping is skipped.
            Timber.w("Nielsen DCR EMM Ping url template was malformed: ${e.message}")
            return
        } catch (e: UrlTemplateException) {
            Timber.w("Could not expand Nielsen DCR EMM url template: ${e.message}")
            return
        }
        // The ping is sent once without the retry queue, so a failure is only logged.
        val disposable = nielsenApi.sendEMMPing(sanitizedTemplate)
            .subscribeOn(schedulerProvider.io())
            .subscribe({ emmPingSuccess(sanitizedTemplate, it) }, { Timber.e(it) })
        disposable.addTo(disposables)
    }

    private fun emmPingSuccess(url: String, response: Response<ResponseBody>) {
        // The EMM ping is fire and forget, so the response is ignored
    }

    interface NielsenApi {
        @GET
        fun sendNielsenEvent(@Url url: String): Single<Response<ResponseBody>>

        @GET
        fun sendEMMPing(@Url url: String): Single<Response<ResponseBody>>
    }

}
