/*
 * Sends tracking beacons as HTTP GET requests through a Retrofit interface created from the shared
 * ApiClient. sendBeacon2 builds a Single that runs on the io scheduler and yields whether the
 * response status was successful. sendBeacon subscribes to that Single and only logs a refusal or
 * an error.
 */
package com.veltavo.garvevo.freewheel.videoview.repository

import videoview.beacon.module.VideoViewRepository

import io.reactivex.Single

import ads.vast.common.SchedulerProvider
import ads.vast.common.Url

import app.network.ApiClient

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url as RetrofitUrl

import timber.log.Timber

internal class VideoViewRepositoryImpl(
    apiClient: ApiClient,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.Defaults.provider
) : VideoViewRepository {

    private val videoViewApi = apiClient.retrofit.create(VideoViewApi::class.java)

    /**
     * Fires the beacon and forgets it: a beacon that is refused or cannot be sent is only logged.
     */
    override fun sendBeacon(beaconUrl: Url) {
        sendBeacon2(beaconUrl).subscribe(
            { sent -> if (!sent) Timber.w("VideoView Beacon refused | ${beaconUrl.location}") },
            { error -> Timber.w(error, "VideoView Beacon failed | ${beaconUrl.location}") }
        )
    }

    /**
     * Nothing is sent until the returned Single is subscribed. A non-2xx response maps to false,
     * while a transport failure arrives as an error.
     */
    fun sendBeacon2(beaconUrl: Url): Single<Boolean> {
        return videoViewApi.sendBeacon(beaconUrl.location)
            .subscribeOn(schedulerProvider.io())
            .map { it.isSuccessful }
    }

    interface VideoViewApi {

        @GET
        fun sendBeacon(@RetrofitUrl url: String): Single<Response<ResponseBody>>
    }

}
