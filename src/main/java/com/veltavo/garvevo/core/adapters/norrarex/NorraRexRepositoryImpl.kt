/*
 * Fetches live ad-break metadata from a caller-supplied URL through a Retrofit interface. The
 * interface is built from the injected ApiClient, and each returned break is mapped with
 * StreamResponseParser.
 */
package com.veltavo.garvevo.core.adapters.norrarex

import ads.vast.common.Url as Url2
import app.network.ApiClient
import app.ads.timeline.StreamResponseParser
import ads.vast.model.AdBreak
import norrarex.events.AdBreakRepository
import com.veltavo.garvevo.core.adapters.norrarex.vendormodels.DeserializedLiveResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

class NorraRexRepositoryImpl(apiFactory: ApiClient) : AdBreakRepository {

    /**
     * Built once per repository instance and reused for every request.
     */
    private val norraRexApi: NorraRexApi = apiFactory.retrofit.create(NorraRexApi::class.java)

    /**
     * The breaks of the live ad metadata come in the playback service format and are mapped the
     * same way.
     */
    override fun getLiveAdBreakMetadata(url: Url2): Single<List<AdBreak>> =
        norraRexApi.requestLiveAdMetadata(url.location)
            .map { response -> response.breaks.map(StreamResponseParser::mapPlaybackServiceBreak) }

    interface NorraRexApi {

        @GET
        fun requestLiveAdMetadata(@Url adBreakUrl: String): Single<DeserializedLiveResponse>
    }
}
