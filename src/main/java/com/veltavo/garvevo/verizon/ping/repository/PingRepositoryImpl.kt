/*
 * Builds ping URLs from an event's template and sends each one as a GET request on Schedulers.io.
 * Both send methods turn a response into PingResult.Success and an error into PingResult.Error
 * carrying the error text, so the returned Single does not fail. They differ only in whether the
 * event is passed into Success.
 */
package com.veltavo.garvevo.verizon.ping.repository

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import pingresult.PingResult

import ping.PingModel
import ping.PingRepository

import network.ApiFactory

import urltemplate.UrlTemplate

import retrofit2.http.GET
import retrofit2.http.Url

import timber.log.Timber

internal class PingRepositoryImpl(apiFactory: ApiFactory) : PingRepository {

    private val pingApi = apiFactory.retrofit.create(PingApi::class.java)

    override fun sendPingEvent(event: PingModel.Event.Ping): Single<PingResult> {
        val url = buildPingUrl(event)
        return pingApi.pingUpLynk(url)
            .subscribeOn(Schedulers.io())
            .map<PingResult> { response -> PingResult.Success(response, event) }
            .onErrorReturn { error -> PingResult.Error(error.toString()) }
    }

    override fun sendPingEventWithDefault(event: PingModel.Event.Ping): Single<PingResult> {
        val url = buildPingUrl(event)
        return pingApi.pingUpLynk(url)
            .subscribeOn(Schedulers.io())
            .map<PingResult> { response -> PingResult.Success(response) }
            .onErrorReturn { error -> PingResult.Error(error.toString()) }
    }

    /**
     * Fills the template variables ev, playerTime and ft, then expands the template and logs the
     * resulting URL.
     */
    fun buildPingUrl(event: PingModel.Event.Ping): String {
        val pingUrlBuilder = UrlTemplate(event.urlTemplate.value)
        pingUrlBuilder.variables["ev"] = event.eventType?.value
        pingUrlBuilder.variables["playerTime"] = event.playerTime.inSeconds()
        // Frame time is converted to a whole number with toLong, while playerTime is passed as
        // inSeconds returns it.
        pingUrlBuilder.variables["ft"] = event.frameTime?.inSeconds()?.toLong()
        return pingUrlBuilder.expand().also {
            Timber.d("Ping Request Url: $it")
        }
    }

    interface PingApi {

        @GET
        fun pingUpLynk(@Url url: String): Single<DeserializedPingResponse>
    }

}
