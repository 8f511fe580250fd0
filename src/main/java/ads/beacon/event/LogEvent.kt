/*
 * Describes a log entry by its name, source, tag and level, and by the time and session it
 * concerns.
 */
package ads.beacon.event

import app.playback.model.PlaybackSession
import app.playback.model.SessionMarker

interface LogEvent : SessionMarker {
    val name: String
    val source: EventSource
    val eventInfo: EventInfo
    val tag: String
    val logLevel: LogLevel


    /**
     * Delegates to both parts, so one object answers both PlaybackSession and PlaybackTime
     * queries.
     */
    data class EventInfo(val time: PlaybackTime, val eventData: PlaybackSession) : PlaybackSession by eventData,
        PlaybackTime by time

    enum class EventSource {
        GENERIC,
        PING_MODULE,
        NORRAREX_MODULE,
        PAUSE_ADS_MODULE
    }

    enum class LogLevel {
        DEBUG,
        INFO,
        WARN,
        ERROR,
        FATAL
    }
}
