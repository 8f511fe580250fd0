package com.veltavo.garvevo.core.adapters.clientsidebeaconing

import ads.beacon.output.ClientSideBeaconingRepository
import ads.vast.common.SchedulerProvider
import ads.vast.common.Url
import app.network.ApiClient
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url as RetrofitUrl
import timber.log.Timber

/**
 * Sends ad and ad-break tracking beacons from the client with a GET on the beacon URL.
 */
internal class ClientSideBeaconingRepositoryImpl(
    apiClient: ApiClient,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.Defaults.provider
) : ClientSideBeaconingRepository {

    private val beaconApi = apiClient.retrofit.create(BeaconApi::class.java)

    /**
     * Fires the beacon and forgets it: a beacon that is refused or cannot be sent is only logged.
     */
    override fun dispatch(url: Url) {
        beaconApi.sendBeacon(url.location)
            .subscribeOn(schedulerProvider.io())
            .subscribe(
                { response -> if (!response.isSuccessful) Timber.w("Beacon refused | ${url.location}") },
                { error -> Timber.w(error, "Beacon failed | ${url.location}") }
            )
    }

    interface BeaconApi {

        @GET
        fun sendBeacon(@RetrofitUrl url: String): Single<Response<ResponseBody>>
    }
}
