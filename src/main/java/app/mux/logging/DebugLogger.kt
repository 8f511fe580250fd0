package app.mux.logging

import app.logging.DiscoPlayerLog

/**
 * Messages reach DiscoPlayerLog only while debugEnabled is true, so logging is off by default.
 */
public object DebugLogger : t.p0.a.b {
    public val className = DebugLogger::class.java.simpleName
    public var debugEnabled = false

    /**
     * Forwards to logIfDebugEnabled, so this entry point also respects the debugEnabled switch.
     */
    override fun a(message: String) {
        logIfDebugEnabled(message)
    }

    public fun logIfDebugEnabled(message: String) {
        if (debugEnabled) {
            DiscoPlayerLog.debug(message)
        }
    }
}
