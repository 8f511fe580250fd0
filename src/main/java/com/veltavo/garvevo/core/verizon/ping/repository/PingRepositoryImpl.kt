/*
 * Sends ping requests built from a URL template and turns the responses into stream states. Both
 * ping methods expand the event's template, call the ping endpoint on the IO scheduler, map the
 * result, and turn any error into a Failed state. The VOD path reports only the next ping time.
 * The live path merges the response's ad breaks with those of the previous timeline and trims a
 * break that a reported break end cuts short. It rebuilds the timeline only when that break list
 * changed.
 */
package com.veltavo.garvevo.core.verizon.ping.repository

import ads.vast.common.Duration
import ads.vast.common.Instant
import app.network.ApiClient
import app.ads.mapping.AdBreakMapper
import app.ping.module.PingModule.PingModuleOutputEvent.PingEvent
import app.ping.module.PingRepository
import app.playback.state2.StreamState as PingPayload
import ads.vast.model.AdBreak
import ads.timeline.TimelineBuilder.buildTimeline
import ads.timeline.TimelineSource as Timeline
import ads.vast.model.LinearAd
import com.damnhandy.uri.template.UriTemplate
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import retrofit2.http.GET
import retrofit2.http.Url

class PingRepositoryImpl(apiFactory: ApiClient) : PingRepository {
    /**
     * Created once per repository from the client's Retrofit instance.
     */
    internal val pingApi: PingApi = apiFactory.retrofit.create(PingApi::class.java)

    override fun pingUplynkVod(event: PingEvent): Single<PingPayload> {
        val pingUrl = constructPingUrl(event)
        // onErrorReturn sits after map, so failures in the request or in mapping both become
        // Failed with the error's text, and the Single itself does not signal an error.
        return pingApi.pingUpLynk(pingUrl)
                .subscribeOn(Schedulers.io())
                .map { buildPingVodResponse(it) }
                .onErrorReturn { error -> PingPayload.Failed(error.toString()) }
    }

    override fun pingUplynkLive(event: PingEvent): Single<PingPayload> {
        val pingUrl = constructPingUrl(event)
        return pingApi.pingUpLynk(pingUrl)
                .subscribeOn(Schedulers.io())
                .map { buildPingLiveResponse(it, event.latestTimeline) }
                .onErrorReturn { error -> PingPayload.Failed(error.toString()) }
    }

    internal interface PingApi {
        @GET
        fun pingUpLynk(@Url template : String): Single<DeserializedPingResponse>
    }

    /**
     * ft is truncated to whole seconds by toLong, so a from time of 12.7 s is sent as 12.
     * playerTime keeps whatever seconds() returns.
     */
    fun constructPingUrl(event: PingEvent): String {
        return UriTemplate.fromTemplate(event.urlTemplate.template).apply {
            this["ev"] = event.type?.value
            this["playerTime"] = event.position.seconds()
            this["ft"] = event.fromTime?.seconds()?.toLong()
        }.expand()
    }

    private fun buildPingLiveResponse(
        rawResponse: DeserializedPingResponse,
        previousTimeline: Timeline
    ): PingPayload {
        val nextPingTime = Instant(rawResponse.nextTime)
        // List equality compares the breaks one by one, so an added, trimmed or removed break
        // causes a rebuild.
        val adBreaks = getAdBreaks(rawResponse, previousTimeline)

        // The timeline is only rebuilt when the ad breaks changed.
        val timelineItems = if (adBreaks != previousTimeline.adBreaks) {
            buildTimeline(adBreaks, Duration(1000L, TimeUnit.MILLISECONDS))
        } else {
            previousTimeline.entries
        }

        return PingPayload.Loaded(nextPingTime, timelineItems, adBreaks)
    }

    private fun getAdBreaks(result: DeserializedPingResponse, sourceTimeline: Timeline): List<AdBreak> {
        // With a break end, breaks ending at or before it are kept. Only the first later break is
        // passed to splitAdBreak, and any after it are dropped. Without a break end, the previous
        // breaks stay unchanged.
        var targetBreaks: List<AdBreak> = result.currentBreakEnd?.let { adBreakEndTime ->
            val endTime = Instant(adBreakEndTime.toDouble())

            val (unchangedAdBreaks, cancelledAdBreaks)
                = sourceTimeline.adBreaks.partition {
                    (it.timeOffset + it.duration) <= endTime }

            val splitBreak = cancelledAdBreaks.firstOrNull()?.let {
                splitAdBreak(it, endTime)
            }

            if (splitBreak != null) unchangedAdBreaks + listOf(splitBreak) else unchangedAdBreaks
        } ?: sourceTimeline.adBreaks

        // Mapped breaks are appended after the kept ones without any duplicate check.
        result.ads?.let { ping ->
            if (ping.breaks.isNotEmpty()) {
                val mapper = AdBreakMapper()
                targetBreaks = targetBreaks + ping.breaks.map { mapper.mapAdBreak(it) }
            }
        }

        return targetBreaks
    }

    // Cuts a break short at the given end time: ads starting after it are dropped, the ad running at it is trimmed.
    private fun splitAdBreak(adBreak: AdBreak, breakEndTime: Instant): AdBreak? {
        if (breakEndTime <= adBreak.timeOffset) return null
        if (breakEndTime > (adBreak.timeOffset + adBreak.duration)) return adBreak

        // Take a break at 100 s with ads of 10, 15 and 20 s. The scan gives 100, 110, 125, 145,
        // and dropLast leaves each ad's start. With an end of 118, the first ad is kept, the
        // second is trimmed to 8 s and the third is dropped.
        val adStartTimes = adBreak.linearAds.scan(adBreak.timeOffset) { acc, ad -> acc + ad.duration }.dropLast(1)
        val newAds = adStartTimes.zip(adBreak.linearAds).mapNotNull { (adStartTime, ad) ->
            when {
                breakEndTime <= adStartTime -> null
                breakEndTime < adStartTime + ad.duration ->
                    LinearAd(
                        ad.adId, ad.adSourceMetadata, ad.creativeId, ad.error, ad.events, ad.adCompanion,
                        ad.clickThroughUrl, ad.creative, breakEndTime.durationSince(adStartTime), ad.type,
                        ad.verifications
                    )
                else -> ad
            }
        }

        // If no ad remains, the break is removed. Otherwise its duration is summed from the
        // remaining ads (18 s in the example above) and its offset is kept.
        return newAds.takeIf { it.isNotEmpty() }?.let { ads ->
            var newDuration = Duration(0L)
            ads.forEach { newDuration += it.duration }
            AdBreak(
                adBreak.breakId, ads, newDuration, adBreak.timeOffset, adBreak.type, adBreak.position,
                adBreak.events
            )
        }
    }

    private fun buildPingVodResponse(
        rawResponse: DeserializedPingResponse
    ): PingPayload {
        // A next time of exactly -1.0 marks a failed ping. The response's error is used if
        // present, otherwise a fixed message.
        return if (rawResponse.nextTime == -1.0) {
            PingPayload.Failed(rawResponse.error ?: "Verizon Ping API returned -1.0")
        } else {
            PingPayload.Upcoming(
                Instant(rawResponse.nextTime)
            )
        }
    }
}
