package player.plugin.events.telemetry

import app.playback.event.AdapterEvent
import f.h.a.a.y

/**
 * eventSystemTime is set by AdapterEventLogger in epoch milliseconds.
 */
@y("eventSystemTime")
data class AdapterEventCapturePayload(
		val event: AdapterEvent,
		val eventSystemTime: Long
)
