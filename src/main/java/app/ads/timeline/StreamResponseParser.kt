package app.ads.timeline

import com.veltavo.garvevo.core.adapters.playbackservice.gps.DeserializedGpsResponse
import com.veltavo.garvevo.core.adapters.playbackservice.wisteria.DeserializedWisteriaResponse

import app.garvevo.core.common.PlaybackDuration
import app.garvevo.core.common.PlaybackInstant
import app.garvevo.core.common.ReportEndpoint
import app.garvevo.core.common.TokenEndpoint
import app.playback.model.MetadataProvider
import app.playback.model.PlaybackResponse
import ads.vast.model.Ad
import ads.vast.model.AdBreak
import ads.vast.model.LinearAd
import ads.vast.model.PauseAd
import playback.timeline.v1.EntryMapper
import app.ads.mapping.AdBreakMapper

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/**
 * Turns a raw playback response body into a PlaybackResponse. The JSON shape is chosen by the
 * metadata provider.
 */
object StreamResponseParser {
  /**
   * Fields the model classes don't declare are ignored instead of failing the parse. Malformed
   * JSON or a wrong type still makes readValue throw.
   */
  private val mapper: ObjectMapper = jacksonObjectMapper()
    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

  /**
   * Any Jackson parse exception propagates to the caller. No partial response is returned.
   */
  fun parseResponse(response: String, provider: MetadataProvider): PlaybackResponse =
    when (provider) {
      MetadataProvider.WISTERIA -> {
        val deserializedWisteriaResponse = mapper.readValue(response, DeserializedWisteriaResponse::class.java)
        val breakMapper = AdBreakMapper()
        // Breaks and chapter markers are built before the stream entries because every timeline
        // entry is resolved against both.
        val breaks = deserializedWisteriaResponse.vendorAttributes.breaks.map { breakMapper.mapBreak(it) }
        val tlm = buildChapterMarkers(deserializedWisteriaResponse.forecastTimeline)
        PlaybackResponse(
          stream = deserializedWisteriaResponse.forecastTimeline.mapNotNull {
            // Entries for which the mapper returns null are dropped from the stream, so the stream
            // can be shorter than forecastTimeline.
            EntryMapper.toTimelineEntry(it, breaks, tlm)
          },
          sessionId = deserializedWisteriaResponse.vendorAttributes.sessionId,
          videoView = deserializedWisteriaResponse.vendorAttributes.videoView,
          chapterMarkers = tlm,
          tokenEndpoint = deserializedWisteriaResponse.vendorAttributes.pingUrl?.let { TokenEndpoint(it) },
          reportEndpoint = deserializedWisteriaResponse.vendorAttributes.interstitialURL?.let { ReportEndpoint(it) },
          breaks = breaks,
          pauseAd = deserializedWisteriaResponse.vendorAttributes.nonLinearAds.firstOrNull()?.let {
            // Only the first non-linear ad becomes the pause ad, and an empty list gives no pause
            // ad. Missing event lists become empty lists, and resource is always empty here.
            PauseAd(
              adId = it.adId,
              adSourceMetadata = it.fwParameters?.let { parameters ->
                Ad.AdSourceMetadata(
                  campaignId = parameters.campaignId,
                  adId = parameters.adId,
                  creativeId = parameters.creativeId,
                )
              },
              customData = it.fwParameters?.customData,
              creativeId = it.creativeId,
              trackingEvents = PauseAd.PauseEvents(
                impressions = it.events.impressions ?: listOf(),
                completes = it.events.completes ?: listOf(),
              ),
              resource = listOf(),
            )
          },
        )
      }

      // GPS has no token endpoint, report endpoint or pause ad, so those fields are always null in
      // this branch.
      MetadataProvider.GPS -> {
        val deserializedGpsResponse = mapper.readValue(response, DeserializedGpsResponse::class.java)
        // Only "pre" and "post" select preroll and postroll. Any other position, including null,
        // becomes a midroll, and the raw position is kept as vmapBreakId. Only an exact "FILLER"
        // type marks a filler. A verification is dropped unless it has a vendor, a qualifying OMID
        // script and parameters.
        val breaks = deserializedGpsResponse.vendorAttributes.breaks.map { dab ->
          AdBreak(
            breakId = dab.breakId,
            duration = PlaybackDuration(dab.duration),
            timeOffset = PlaybackInstant(dab.timeOffset),
            vmapBreakType = when (dab.position) {
              "pre" -> AdBreak.BreakType.PREROLL
              "post" -> AdBreak.BreakType.POSTROLL
              else -> AdBreak.BreakType.MIDROLL
            },
            vmapBreakId = dab.position,
            ads = dab.ads.map { ad ->
              LinearAd(
                id = ad.id,
                adCompanion = ad.companions?.firstOrNull()?.let {
                  // Only the first companion is looked at. Branelio takes the first static
                  // resource URL, Innovid the first "text/html" one, and any other framework or a
                  // missing URL gives no companion.
                  when (it.apiFramework) {
                    "branelio" -> it.staticResources?.firstOrNull()?.url?.let { LinearAd.AdCompanion.BraneLioCompanion(it) }
                    "innovid" -> it.staticResources?.find { it.creativeType == "text/html" }?.url?.let { LinearAd.AdCompanion.InnovidCompanion(it) }
                    else -> null
                  }
                },
                trackingEvents = LinearAd.TrackingEvents(
                  impressions = ad.events.impressions ?: emptyList(),
                  firstQuartile = ad.events.firstQuartiles ?: emptyList(),
                  midpoint = ad.events.midpoints ?: emptyList(),
                  thirdQuartile = ad.events.thirdQuartiles ?: emptyList(),
                  complete = ad.events.completes ?: emptyList(),
                  clickThrough = ad.events.clickTrackings,
                ),
                clickThrough = ad.clickThrough,
                duration = PlaybackDuration(ad.duration),
                type = if(ad.type == "FILLER") LinearAd.AdKind.FILLER else LinearAd.AdKind.AD,
                adSourceMetadata = Ad.AdSourceMetadata(
                  campaignId = ad.adMetadata?.campaignId,
                  adId = ad.adMetadata?.adId,
                  creativeId = ad.adMetadata?.creativeId,
                  creativeName = ad.adMetadata?.creativeName,
                  copyCode = ad.adMetadata?.copyCode,
                ),
                adVerifications = ad.adVerifications?.mapNotNull { verification ->
                  LinearAd.Verification(
                    vendor = verification.vendor ?: return@mapNotNull null,
                    // first OMID script that has a value and does not require a browser
                    url = verification.javaScriptResource?.firstOrNull { resource ->
                      resource.apiFramework == "omid" && resource.value != null && resource.browserOptional == true
                    }?.value
                      ?: return@mapNotNull null,
                    params = verification.verificationParameters ?: return@mapNotNull null,
                  )
                },
                creativeId = ad.creativeId,
                errors = ad.error ?: emptyList(),
                videoId = ad.videoId,
              )
            },
            trackingEvents = AdBreak.TrackingEvents(
              impressions = dab.events.impressions ?: emptyList(),
              complete = dab.events.complete ?: emptyList(),
            ),
          )
        }
        val tlm = buildChapterMarkers(deserializedGpsResponse.forecastTimeline)
        PlaybackResponse(
          stream = deserializedGpsResponse.forecastTimeline.mapNotNull {
            EntryMapper.toTimelineEntry(it, breaks, tlm)
          },
          sessionId = deserializedGpsResponse.vendorAttributes.sessionId,
          videoView = deserializedGpsResponse.vendorAttributes.videoView,
          chapterMarkers = tlm,
          breaks = breaks,
          tokenEndpoint = null,
          reportEndpoint = null,
          pauseAd = null,
        )
      }
    }
}
