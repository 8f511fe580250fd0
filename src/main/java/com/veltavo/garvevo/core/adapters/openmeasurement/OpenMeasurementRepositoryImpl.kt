/*
 * Fetches Open Measurement script text from a caller-given URL: a Retrofit interface built from
 * the shared ApiClient sends the GET, and the repository reads the body on an IO thread.
 */
package com.veltavo.garvevo.core.adapters.openmeasurement

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import app.network.ApiClient
import ad.obstruction.OmidJsProvider

class OpenMeasurementRepositoryImpl(
    apiFactory: ApiClient
) : OmidJsProvider {

    private val openMeasurementApi = apiFactory.retrofit.create(OpenMeasurementApi::class.java)

    override fun getOmidJs(url: String): Single<String> {
        return openMeasurementApi
            .getOmidJs(url)
            .subscribeOn(Schedulers.io())
            .map { it.body()!!.string() }
    }

    internal interface OpenMeasurementApi {

        @GET
        fun getOmidJs(
            @Url url: String
        ): Single<Response<ResponseBody>>
    }
}
