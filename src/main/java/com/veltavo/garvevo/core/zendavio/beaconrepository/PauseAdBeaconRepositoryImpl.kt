/*
 * Retrofit interface that sends a beacon as a GET to a full URL and returns the raw response.
 */
package com.veltavo.garvevo.core.zendavio.beaconrepository

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface Api {
    @GET
    fun sendBeacon(@Url endpoint: String): Single<Response<ResponseBody>>
}
