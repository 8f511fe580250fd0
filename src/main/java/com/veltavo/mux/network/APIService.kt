package com.veltavo.mux.network

import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Posts playback statistics beacons; each call names the full collector URL.
 */
interface APIService {

    @POST
    fun saveStats(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Single<ResponseBody>
}
