/*
 * Logs each adapter event to Timber's debug level as pretty-printed JSON, stamped with the current
 * wall-clock time.
 */
package player.plugin.events.telemetry

import app.playback.event.PlaybackEvent as AdapterEvent
import app.playback.model.PlaybackError
import java.util.Date

class AdapterEventLogger {

	private val marker = Reserved()

	fun log(event: AdapterEvent) {
		with(AdapterEventMapper.mapper) {
			// LoadedMetadata is rebuilt with its second field set to null. PlayerErrored gets a
			// plain Exception carrying only the original message, so a null message becomes the
			// text "null". Every other event is logged as it is.
			val eventCapturePayload = AdapterEventCapturePayload(
					(event as? AdapterEvent.LoadedMetadata)?.run {
						AdapterEvent.LoadedMetadata(
								videoMetadata,
								null,
								ssaiProvider,
								playbackStartType
						)
					} ?: (event as? AdapterEvent.PlayerErrored)?.run {
						AdapterEvent.PlayerErrored(
								position,
								PlaybackError(
										playerError.category,
										playerError.type,
										playerError.code,
										Exception("${this.playerError.exception.message}")
								)
						)
					} ?: event,
					Date().time
			)
			// logs the pretty-printed payload under the "GarveVoAdapterEvent" tag
			timber.log.Timber.tag("GarveVoAdapterEvent").d(
					writerWithDefaultPrettyPrinter().writeValueAsString(eventCapturePayload)
			)
		}
	}
}
