/*
 * Pairs an adapter event with its capture time; Jackson writes the time field first.
 */
package player.plugin.events.telemetry

import app.playback.event.PlaybackEvent as AdapterEvent
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonPropertyOrder("eventSystemTime")
data class AdapterEventCapturePayload(
		val event: AdapterEvent,
		val eventSystemTime: Long
)
