/*
 * Turns a log event into an internal error output event. A PlaybackContext is built from the
 * event's own data and time, the scope is fixed to INTERNAL, the log event's name and tag become
 * the error code and message, and its level maps one-to-one onto the tracking LogLevel.
 */
package player.analytics.events

import ads.beacon.event.LogEvent
import ads.tracking.events.PlayerEvent.LogLevel
import ads.tracking.events.PlayerEvent.PlayerEventName
import ads.tracking.events.PlayerEvent.PlayerEventScope
import ads.tracking.events.PlayerEvent.PlayerMessageType
import ads.tracking.listeners.EventsModule.ModuleOutputEvent

public class ErrorEventMapper {
	
	public fun buildErrorEvent(
	    errorEvent: LogEvent, 
	    type: PlayerEventName, 
	    code: PlayerMessageType,
	): ModuleOutputEvent.ErrorEvent {
		val context = PlaybackContext(
			context = errorEvent.eventInfo.eventData,
			streamTime = errorEvent.eventInfo.time
		)
		return ModuleOutputEvent.ErrorEvent(
			eventStreamSchema = context,
			action = PlayerEventScope.INTERNAL,
			type = type,
			code = code,
			errorCode = errorEvent.name,
			logLevel = when (errorEvent.logLevel) {
				// This when has no else branch, so adding a source level stops it compiling.
				LogEvent.LogLevel.DEBUG -> LogLevel.DEBUG
			    LogEvent.LogLevel.INFO -> LogLevel.INFO
			    LogEvent.LogLevel.WARN -> LogLevel.WARN
			    LogEvent.LogLevel.ERROR -> LogLevel.ERROR
			    LogEvent.LogLevel.FATAL -> LogLevel.FATAL
			},
			errorMessage = errorEvent.tag
		)
	}
}
