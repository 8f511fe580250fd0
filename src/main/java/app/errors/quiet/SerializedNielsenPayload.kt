/*
 * Defines the JSON document sent for Nielsen. Each key is fixed by @field:JsonProperty on the
 * backing field, so renaming a Kotlin property does not change the output. Almost every value is a
 * String, because NielsenSerializer does all encoding of numbers and flags before building these
 * objects. Nested classes form the devInfo, metadata.content and metadata.ad objects. Nullable
 * fields vanish from the output when the mapper uses NON_NULL inclusion.
 */
package app.errors.quiet

import com.fasterxml.jackson.annotation.JsonProperty

internal data class SerializedNielsenPayload(
    @field:JsonProperty("devInfo") val devInfo: DevInfo,
    @field:JsonProperty("metadata") val metadata: Metadata,
    @field:JsonProperty("event") val event: String,
    @field:JsonProperty("position") val position: String,
    @field:JsonProperty("type") val type: String,
    @field:JsonProperty("utc") val utc: String
) {
    /**
     * uoo carries the opt-out flag as its Boolean toString text, "true" or "false".
     */
    data class DevInfo(
        @field:JsonProperty("devId") val devId: String,
        @field:JsonProperty("apn") val apn: String,
        @field:JsonProperty("apv") val apv: String,
        @field:JsonProperty("uoo") val uoo: String
    )

    /**
     * ad is nullable, so a payload without an ad produces metadata with only a content object.
     */
    data class Metadata(
        @field:JsonProperty("content") val content: Content,
        @field:JsonProperty("ad") val ad: Ad?
    ) {
        /**
         * Both fields are nullable, so either key can be omitted on its own under NON_NULL.
         */
        data class Ad(
            @field:JsonProperty("type") val type: String?,
            @field:JsonProperty("assetid") val assetid: String?
        )

        /**
         * Non-nullable fields such as crossId1 are always written, even when empty. subbrand
         * defaults to null, so it is omitted unless a caller supplies it.
         */
        data class Content(
            @field:JsonProperty("type") val type: String,
            @field:JsonProperty("assetid") val assetid: String,
            @field:JsonProperty("isfullepisode") val isfullepisode: String,
            @field:JsonProperty("program") val program: String,
            @field:JsonProperty("title") val title: String,
            @field:JsonProperty("length") val length: String,
            @field:JsonProperty("segB") val segB: String?,
            @field:JsonProperty("segC") val segC: String?,
            @field:JsonProperty("crossId1") val crossId1: String,
            @field:JsonProperty("crossId2") val crossId2: String?,
            @field:JsonProperty("airdate") val airdate: String,
            @field:JsonProperty("adloadtype") val adloadtype: String,
            @field:JsonProperty("hasAds") val hasAds: String,
            @field:JsonProperty("subbrand") val subbrand: String? = null,
            @field:JsonProperty("progen") val progen: String
        )
    }
}
