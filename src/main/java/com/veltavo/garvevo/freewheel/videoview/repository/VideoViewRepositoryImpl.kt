package com.veltavo.garvevo.freewheel.videoview.repository

import videoview.VideoViewRepository

import beacon.Beacon

import io.reactivex.Single

import ads.vast.common.SchedulerProvider

import network.ApiFactory

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

internal class VideoViewRepositoryImpl(
    apiFactory: ApiFactory,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.Defaults.provider
) : VideoViewRepository {

    private val videoViewApi = apiFactory.retrofit.create(VideoViewApi::class.java)

    /**
     * Emits false for a non-2xx HTTP status rather than failing; only transport or conversion
     * failures reach subscribers as errors.
     */
    override fun sendBeacon2(beacon: Beacon): Single<Boolean> {
        return videoViewApi.sendBeacon(beacon.url.value)
            .subscribeOn(schedulerProvider.io())
            .map { it.isSuccessful }
    }

    interface VideoViewApi {

        @GET
        fun sendBeacon(@Url url: String): Single<Response<ResponseBody>>
    }

}
