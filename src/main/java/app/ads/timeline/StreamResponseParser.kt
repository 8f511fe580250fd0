package app.ads.timeline

import com.veltavo.garvevo.core.adapters.norrarex.vendormodels.DeserializedAdBreak
import com.veltavo.garvevo.core.adapters.playbackservice.gps.DeserializedGpsResponse
import com.veltavo.garvevo.core.adapters.playbackservice.models.DeserializedTimelineEntry
import com.veltavo.garvevo.core.adapters.playbackservice.wisteria.DeserializedWisteriaResponse

import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.common.Url
import ads.vast.common.UrlTemplate
import app.playback.model.MetadataProvider
import app.playback.model.PlaybackResponse
import ads.vast.model.Ad
import ads.vast.model.AdBreak
import ads.vast.model.Chapter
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
        val breaks = deserializedWisteriaResponse.vendorAttributes.breaks.map { breakMapper.mapAdBreak(it) }
        val tlm = buildChapterMarkers(deserializedWisteriaResponse.forecastTimeline)
        PlaybackResponse(
          forecastTimeline = deserializedWisteriaResponse.forecastTimeline.mapNotNull {
            // Entries for which the mapper returns null are dropped from the stream, so the stream
            // can be shorter than forecastTimeline.
            EntryMapper.toTimelineEntry(it, breaks, tlm)
          },
          sessionId = deserializedWisteriaResponse.vendorAttributes.sessionId,
          videoView = deserializedWisteriaResponse.vendorAttributes.videoView,
          chapters = tlm,
          pingUrlTemplate = deserializedWisteriaResponse.vendorAttributes.pingUrl?.let { UrlTemplate(it) },
          interstitialUrl = deserializedWisteriaResponse.vendorAttributes.interstitialURL?.let { Url(it) },
          adBreaks = breaks,
          pauseAd = deserializedWisteriaResponse.vendorAttributes.nonLinearAds.firstOrNull()?.let {
            // Only the first non-linear ad becomes the pause ad, and an empty list gives no pause
            // ad. Missing event lists become empty lists.
            PauseAd(
              adId = it.adId,
              adSourceMetadata = it.fwParameters?.let { parameters ->
                Ad.AdSourceMetadata(
                  campaignId = parameters.campaignId,
                  adId = parameters.adId,
                  creativeId = parameters.creativeId,
                )
              },
              creative = it.creative,
              creativeId = it.creativeId,
              events = PauseAd.PauseEvents(
                impressions = it.events.impressions ?: listOf(),
                completes = it.events.completes ?: listOf(),
              ),
              error = it.error ?: listOf(),
            )
          },
        )
      }

      // GPS has no token endpoint, report endpoint or pause ad, so those fields are always null in
      // this branch.
      MetadataProvider.GPS -> {
        val deserializedGpsResponse = mapper.readValue(response, DeserializedGpsResponse::class.java)
        val breaks = deserializedGpsResponse.vendorAttributes.breaks.map(::mapPlaybackServiceBreak)
        val tlm = buildChapterMarkers(deserializedGpsResponse.forecastTimeline)
        PlaybackResponse(
          forecastTimeline = deserializedGpsResponse.forecastTimeline.mapNotNull {
            EntryMapper.toTimelineEntry(it, breaks, tlm)
          },
          sessionId = deserializedGpsResponse.vendorAttributes.sessionId,
          videoView = deserializedGpsResponse.vendorAttributes.videoView,
          chapters = tlm,
          adBreaks = breaks,
          pingUrlTemplate = null,
          interstitialUrl = null,
          pauseAd = null,
        )
      }
    }

  /**
   * Maps a break of the playback service (also used by live ad metadata). Only "pre" and "post"
   * select preroll and postroll. Any other position, including null, becomes a midroll, and the
   * raw position is kept as position. Only an exact "FILLER" type marks a filler. A verification
   * is dropped unless it has a vendor, a qualifying OMID script and parameters.
   */
  fun mapPlaybackServiceBreak(dab: DeserializedAdBreak): AdBreak =
    AdBreak(
      breakId = dab.breakId,
      duration = Duration(dab.duration),
      timeOffset = Instant(dab.timeOffset),
      type = when (dab.position) {
        "pre" -> AdBreak.BreakType.PREROLL
        "post" -> AdBreak.BreakType.POSTROLL
        else -> AdBreak.BreakType.MIDROLL
      },
      position = dab.position.orEmpty(),
      linearAds = dab.ads.map { ad ->
        LinearAd(
          adId = ad.id,
          adCompanion = ad.companions?.firstOrNull()?.let {
            // Only the first companion is looked at. Branelio takes the first static
            // resource URL, Innovid the first "text/html" one, and any other framework or a
            // missing URL gives no companion.
            when (it.apiFramework) {
              "branelio" -> it.staticResources?.firstOrNull()?.url?.let { url -> LinearAd.AdCompanion.BraneLioCompanion(url) }
              "innovid" -> it.staticResources?.find { resource -> resource.creativeType == "text/html" }?.url?.let { url -> LinearAd.AdCompanion.InnovidCompanion(url) }
              else -> null
            }
          },
          events = LinearAd.TrackingEvents(
            impressions = ad.events.impressions ?: emptyList(),
            firstQuartiles = ad.events.firstQuartiles ?: emptyList(),
            midpoints = ad.events.midpoints ?: emptyList(),
            thirdQuartiles = ad.events.thirdQuartiles ?: emptyList(),
            completes = ad.events.completes ?: emptyList(),
            clickTrackings = ad.events.clickTrackings,
          ),
          clickThroughUrl = ad.clickThrough,
          duration = Duration(ad.duration),
          type = if(ad.type == "FILLER") LinearAd.AdKind.FILLER else LinearAd.AdKind.AD,
          adSourceMetadata = Ad.AdSourceMetadata(
            campaignId = ad.adMetadata?.campaignId,
            adId = ad.adMetadata?.adId,
            creativeId = ad.adMetadata?.creativeId,
            creativeName = ad.adMetadata?.creativeName,
            copyCode = ad.adMetadata?.copyCode,
          ),
          verifications = ad.adVerifications?.mapNotNull { verification ->
            LinearAd.Verification(
              vendorKey = verification.vendor ?: return@mapNotNull null,
              // first OMID script that has a value and does not require a browser
              verificationScript = verification.javaScriptResource?.firstOrNull { resource ->
                resource.apiFramework == "omid" && resource.value != null && resource.browserOptional == true
              }?.value
                ?: return@mapNotNull null,
              verificationParameters = verification.verificationParameters ?: return@mapNotNull null,
            )
          },
          creativeId = ad.creativeId,
          error = ad.error ?: emptyList(),
        )
      },
      events = AdBreak.BreakEvents(
        impressions = dab.events.impressions ?: emptyList(),
        complete = dab.events.complete ?: emptyList(),
      ),
    )

  /**
   * One chapter per chapter position of the forecast timeline: it starts at the stream position of
   * its start entry and lasts until its complete entry. A chapter without a complete entry (the
   * last one) has a zero duration.
   */
  private fun buildChapterMarkers(forecastTimeline: List<DeserializedTimelineEntry>): List<Chapter> {
    val chapterEntries = forecastTimeline
      .filter { it.event.schema == DeserializedTimelineEntry.Schema.CHAPTER && it.event.position != null }
      .groupBy { it.event.position!! }
    return chapterEntries.keys.sorted().map { position ->
      val entries = chapterEntries.getValue(position)
      val start = entries.firstOrNull { it.event.action == "start" } ?: entries.first()
      val end = entries.firstOrNull { it.event.action == "complete" }
      val startPosition = Instant(start.time.streamPosition)
      Chapter(
        timeOffset = startPosition,
        duration = end?.let { Instant(it.time.streamPosition).durationSince(startPosition) } ?: Duration(0L),
      )
    }
  }
}
