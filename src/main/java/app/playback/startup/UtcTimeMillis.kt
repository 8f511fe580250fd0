package app.playback.startup

import java.util.Date

/**
 * Get the epoch in milliseconds
 */
object UtcTimeMillis : () -> Long {
    /**
     * Same value as System.currentTimeMillis(); epoch milliseconds carry no time zone, so the UTC
     * name changes nothing.
     */
    override fun invoke() = Date().time
}
