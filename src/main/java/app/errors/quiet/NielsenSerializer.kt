/*
 * Turns a NielsenPayload into a JSON string. It copies the payload's fields into the flat, mostly
 * string-valued SerializedNielsenPayload shape, then writes that with Jackson. The extension
 * function builds device info, content metadata and an optional ad section, then wraps them with
 * the event, position, type and timestamp. Flags become "y"/"n", "1"/"0" or their toString text,
 * and durations become whole-second strings.
 */
package app.errors.quiet

import ads.vast.model.AdBreak
import app.nielsen.NielsenPayload
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

internal class NielsenSerializer {
    /**
     * One mapper per serializer instance, shared by every call on it.
     */
    private val mapper = ObjectMapper()

    @Throws(JsonProcessingException::class)
    fun NielsenPayload.serializePayload(): String {
        // Set on every call on the shared mapper, so null fields such as subbrand, or an absent
        // ad, are left out of the JSON rather than written as null.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)

        val devInfo = SerializedNielsenPayload.DevInfo(
            devId = devInfo.deviceId,
            apn = devInfo.appName,
            apv = devInfo.appVersion,
            uoo = devInfo.userOptedOut.toString()
        )

        // crossId1 is always the empty string. It is not null, so it is still written as
        // "crossId1":"". hasAds comes from isIncluded, so true gives "1".
        val content = SerializedNielsenPayload.Metadata.Content(
            type = metadata.content.payloadType,
            assetid = metadata.content.assetId,
            isfullepisode = if (metadata.content.isFullEpisode) "y" else "n",
            program = metadata.content.program,
            title = metadata.content.title,
            length = metadata.content.length.seconds().toLong().toString(),
            segB = metadata.content.genre,
            segC = metadata.content.appName,
            subbrand = null,
            crossId1 = "",
            crossId2 = metadata.content.contentOriginatorId,
            airdate = metadata.content.airDate,
            adloadtype = metadata.content.adLoadType.value,
            hasAds = if (metadata.content.isIncluded) "1" else "0",
            progen = metadata.content.programGenreAbbreviation
        )

        // When the payload has no ad, ad stays null and NON_NULL drops the whole "ad" key.
        val ad = metadata.ad?.let {
            // This when has no else branch, so adding a BreakType value fails to compile until it
            // is mapped here. A break of unknown position is sent as the generic "ad" type.
            val type = when (it.adType) {
                AdBreak.BreakType.PREROLL -> "preroll"
                AdBreak.BreakType.MIDROLL -> "midroll"
                AdBreak.BreakType.POSTROLL -> "postroll"
                AdBreak.BreakType.UNKNOWN -> "ad"
            }

            SerializedNielsenPayload.Metadata.Ad(type = type, assetid = it.assetId)
        }

        // This local shadows the receiver's metadata, so it is declared only after content and ad
        // have finished reading the receiver's fields.
        val metadata = SerializedNielsenPayload.Metadata(content = content, ad = ad)

        // Position is converted to seconds and then to a long before becoming text. utc is written
        // as the text of its numeric time value.
        return mapper.writeValueAsString(
            SerializedNielsenPayload(
                devInfo = devInfo,
                metadata = metadata,
                event = event.value,
                position = position.seconds().toLong().toString(),
                type = payloadType,
                utc = utc.time.toString()
            )
        )
    }
}
