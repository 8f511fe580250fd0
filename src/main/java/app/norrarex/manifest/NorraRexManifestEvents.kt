/*
 * Subscribes once at construction to the playback manifest stream, keeps only events with one
 * fixed id, and pushes one converted value per kept event to a PublishSubject exposed as events.
 * The conversion goes from Base64 to UTF-8 text, then a Jackson-parsed message, then a payload
 * whose enums are mapped one to one. Subscribers see only values emitted after they subscribe.
 * Completion or an error from the upstream also passes to the subject and ends the stream.
 */
package app.norrarex.manifest

import android.util.Base64
import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.common.Url
import norrarex.events.NorraRexManifestEvent
import norrarex.events.NorraRexManifestEvent.Error as ManifestError
import norrarex.events.NorraRexManifestEvent.Payload as ManifestPayload
import norrarex.events.NorraRexManifestEvent.Payload.AdEvent
import norrarex.events.NorraRexManifestEvent.Payload.AdEvent.AdEventType
import norrarex.events.NorraRexManifestEvent.Payload.BreakEventType
import norrarex.events.ManifestEventProvider
import app.playback.event.PlaybackEvent
import com.veltavo.garvevo.core.adapters.norrarex.vendormodels.DeserializedLiveManifestAdEventType
import com.veltavo.garvevo.core.adapters.norrarex.vendormodels.DeserializedLiveManifestEventMessageData
import com.veltavo.garvevo.core.adapters.norrarex.vendormodels.DeserializedLiveManifestEventType
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.nio.charset.StandardCharsets

/**
 * Turns playback manifest events in the sparx format into NorraRexManifestEvent values. Each
 * matching event yields exactly one value, either a ManifestPayload or a ManifestError.
 */
internal class NorraRexManifestEvents(
    manifestEvents: Observable<PlaybackEvent.ManifestEvent>
) : ManifestEventProvider {

    private val eventSubject = PublishSubject.create<NorraRexManifestEvent>()

    override val events: Observable<NorraRexManifestEvent>
        get() = eventSubject

    init {
        manifestEvents
            .filter { it.isSparxEvent() }
            .map { it.toManifestEvent() }
            .subscribe(eventSubject)
    }

    /**
     * Events with any other id are dropped silently and produce no error value.
     */
    private fun PlaybackEvent.ManifestEvent.isSparxEvent(): Boolean =
        "com.sparx.sdk" == id

    /**
     * Never returns null. A missing or bad Base64 payload gives "Invalid Encoded Message", and unparseable
     * JSON gives "Unable to Parse Json".
     */
    private fun PlaybackEvent.ManifestEvent.toManifestEvent(): NorraRexManifestEvent {
        val decoded = try {
            messageData?.let { Base64.decode(it, Base64.DEFAULT) }
        } catch (e: IllegalArgumentException) {
            "Error decoding  $e"
            null
        }
        // Invalid UTF-8 sequences become replacement characters instead of failing, so such input
        // shows up later as a JSON parse error.
        val json = decoded?.let { String(it, StandardCharsets.UTF_8) }

        return json?.let { input ->
            val manifestData = try {
                // A new mapper is built for each event; because unknown properties are ignored,
                // extra fields in the message do not fail parsing.
                jacksonObjectMapper().apply {
                    setSerializationInclusion(JsonInclude.Include.NON_NULL)
                    configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                }.readValue(input, DeserializedLiveManifestEventMessageData::class.java)
            } catch (e: JsonMappingException) {
                "Error parsing  $e"
                null
            } catch (e: JsonProcessingException) {
                "Error parsing  $e"
                // JsonMappingException extends JsonProcessingException, so this branch catches the
                // remaining failures, such as malformed syntax; either way the parsed data becomes
                // null.
                null
            }

            // A missing streamPosition on the playback event becomes Instant(0L) rather than an
            // error.
            manifestData?.let { data ->
                ManifestPayload(
                    breakId = data.breakId,
                    streamPosition = streamPosition ?: Instant(0L),
                    breakEventType = when (data.breakEvent) {
                        // This when has no else branch, so a new constant in the source enum will
                        // not compile until it is mapped here.
                        DeserializedLiveManifestEventType.START -> BreakEventType.START
                        DeserializedLiveManifestEventType.PROGRESS -> BreakEventType.PROGRESS
                        DeserializedLiveManifestEventType.END -> BreakEventType.END
                    },
                    breakDuration = Duration(data.breakDuration),
                    dataUrl = Url(data.dataUrl),
                    adEvents = data.adEvents.map {
                        // Ad events keep their order and index from the message; an empty list
                        // gives a payload with no ad events.
                        AdEvent(
                            type = when (it.event) {
                                DeserializedLiveManifestAdEventType.START -> AdEventType.START
                                DeserializedLiveManifestAdEventType.END -> AdEventType.END
                            },
                            index = it.index,
                            duration = Duration(it.duration)
                        )
                    }
                )
            } ?: ManifestError(errorMsg = "Unable to Parse Json")
        } ?: ManifestError(errorMsg = "Invalid Encoded Message")
    }
}
