/*
 * Defines what the coordinator emits. Error also serves as an error-level log event from the
 * NORRAREX_MODULE source, reporting its message as the tag and the triggering stream time and
 * session as event info. LiveTimelineUpdate carries timeline entries and ad breaks, both empty by
 * default.
 */
package norrarex.events

import ads.beacon.event.LogEvent as ErrorEvent
import ads.beacon.event.StreamAdEvent
import app.playback.model.SessionMarker
import ads.vast.model.AdBreak
import ads.timeline.TimelineEntry
import ads.timeline.TimelineSource as TimelineInfo

sealed class NorraRexOutputEvent : SessionMarker {

  data class Error(
    val message: String,
    val triggeringEvent: ErrorEvent.EventInfo
  ) : NorraRexOutputEvent(), ErrorEvent {
    override val name: String = "norrarex-error"

    override val logLevel: ErrorEvent.LogLevel = ErrorEvent.LogLevel.ERROR

    override val source: ErrorEvent.EventSource = ErrorEvent.EventSource.NORRAREX_MODULE

    override val eventInfo: ErrorEvent.EventInfo
      get() = triggeringEvent

    override val tag: String
      get() = message
  }

  data class LiveTimelineUpdate(
    override val entries: List<TimelineEntry> = listOf(),
    override val adBreaks: List<AdBreak> = listOf()
  ) : NorraRexOutputEvent(), StreamAdEvent, TimelineInfo
}
