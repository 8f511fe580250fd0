/*
 * Converts deserialized ad-break payloads into the player's AdBreak and LinearAd models. For each
 * ad, mapAdBreak picks a companion by the ad's apiFramework, copies its tracking events with
 * missing lists replaced by empty ones, and gathers verifications from wrapper extensions.
 * mapFreeWheel supplies the source metadata whenever FreeWheel parameters are present. The mapper
 * holds no state, so its methods can be called in any order.
 */
package app.ads.mapping

import com.veltavo.garvevo.core.verizon.ping.repository.vendormodels.DeserializedAd
import com.veltavo.garvevo.core.verizon.ping.repository.vendormodels.DeserializedAdBreak

import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.model.Ad
import ads.vast.model.AdBreak
import ads.vast.model.LinearAd

internal class AdBreakMapper {

    /**
     * Passes adId, campaignId and creativeId positionally, in that order, with no checks or
     * conversion.
     */
    fun mapFreeWheel(fwParams: DeserializedAd.FreeWheelParameters): Ad.AdSourceMetadata {
        return Ad.AdSourceMetadata(fwParams.adId, fwParams.campaignId, fwParams.creativeId)
    }

    /**
     * Each ad becomes exactly one LinearAd of kind AD, in input order. Missing break-level
     * impression and complete lists become empty lists. Verifications stay null when an ad has no
     * extensions, but become an empty list when none of its extensions yields a complete
     * verification.
     */
    fun mapAdBreak(dab: DeserializedAdBreak): AdBreak {
        // position keeps the break's raw position label; an unknown position gives an empty one.
        return AdBreak(
            breakId = dab.breakId,
            linearAds = dab.ads.map { ad ->
                val companion = when (ad.apiFramework) {
                    "innovid" -> ad.companions?.find {
                        // For innovid ads, only the first companion that is both innovid and
                        // text/html is used. If none matches, or its creative is null, the ad gets
                        // no companion; any other apiFramework, including null, also gets none.
                        it.apiFramework == "innovid" && it.mimeType == "text/html"
                    }?.creative?.let { LinearAd.AdCompanion.InnovidCompanion(it) }
                    "branelio" -> ad.companions?.find {
                        // Any BraneLio companion qualifies, whatever its MIME type.
                        it.apiFramework == "branelio"
                    }?.creative?.let { LinearAd.AdCompanion.BraneLioCompanion(it) }
                    else -> null
                }
                // Only the first click-through URL is kept.
                LinearAd(
                    adId = ad.adId,
                    adSourceMetadata = ad.fwParameters?.let { mapFreeWheel(it) },
                    creativeId = ad.creativeId,
                    events = LinearAd.TrackingEvents(
                        impressions = ad.events.impressions ?: listOf(),
                        firstQuartiles = ad.events.firstQuartiles ?: listOf(),
                        midpoints = ad.events.midpoints ?: listOf(),
                        thirdQuartiles = ad.events.thirdQuartiles ?: listOf(),
                        completes = ad.events.completes ?: listOf(),
                        clickTrackings = ad.events.clickTrackings,
                    ),
                    adCompanion = companion,
                    clickThroughUrl = ad.events.clickThroughs?.firstOrNull(),
                    creative = ad.creative,
                    duration = Duration(ad.duration),
                    type = LinearAd.AdKind.AD,
                    verifications = ad.extensions?.let { ext ->
                        ext.filter { it.wrapperAdVerifications != null }
                            .flatMap { it.wrapperAdVerifications!!.flatMap { it.adVerifications } }
                            .map { adVerification ->
                                // The last non-null resource and parameters of a vendor win
                                val javascriptResource = adVerification.verifications.findLast { it.javascriptResource != null }?.javascriptResource
                                // This is searched separately from the resource, so the two values
                                // may come from different verification entries of the same vendor.
                                val verificationParameters = adVerification.verifications.findLast { it.verificationParameters != null }?.verificationParameters
                                // A vendor needs both values. For example, with three vendors
                                // where one lacks parameters, that vendor maps to null and
                                // filterNotNull leaves two verifications.
                                when {
                                    javascriptResource != null && verificationParameters != null -> {
                                        LinearAd.Verification(adVerification.vendor, javascriptResource, verificationParameters)
                                    }
                                    else -> null
                                }
                            }.filterNotNull()
                    }
                )
            },
            duration = Duration(dab.duration),
            timeOffset = Instant(dab.timeOffset),
            type = when (dab.position) {
                // Any other position value, and a null position, falls through to UNKNOWN.
                DeserializedAdBreak.Position.PREROLL -> AdBreak.BreakType.PREROLL
                DeserializedAdBreak.Position.MIDROLL -> AdBreak.BreakType.MIDROLL
                DeserializedAdBreak.Position.POSTROLL -> AdBreak.BreakType.POSTROLL
                else -> AdBreak.BreakType.UNKNOWN
            },
            position = dab.position?.value.orEmpty(),
            events = AdBreak.BreakEvents(dab.events.impressions ?: listOf(), dab.events.complete ?: listOf())
        )
    }
}
