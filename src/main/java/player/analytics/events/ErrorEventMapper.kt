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
		// Session and stream time both come from the log event's eventInfo.
		val context = PlaybackContext(
			context = errorEvent.eventInfo.session,
			streamTime = errorEvent.eventInfo.time
		)
		// Scope is always INTERNAL for errors built here.
		return ModuleOutputEvent.ErrorEvent(
			context = context,
			scope = PlayerEventScope.INTERNAL,
			playerEventName = type,
			messageType = code,
			tag = errorEvent.tag,
			type = when (errorEvent.logLevel) {
				LogEvent.Level.DEBUG -> LogLevel.DEBUG
			    LogEvent.Level.INFO -> LogLevel.INFO
			    LogEvent.Level.WARN -> LogLevel.WARN
			    LogEvent.Level.ERROR -> LogLevel.ERROR
			    LogEvent.Level.FATAL -> LogLevel.FATAL
			    // A missing level maps to a null type rather than a default, so consumers must
			    // accept null.
			    null -> null
			},
			message = errorEvent.name
		)
	}
}
