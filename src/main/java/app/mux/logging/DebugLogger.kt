/*
 * Routes OkHttp interceptor output and direct calls through logIfDebugEnabled, which forwards to
 * DiscoPlayerLog.debug only while the shared debugEnabled flag is true.
 */
package app.mux.logging

import app.logging.DiscoPlayerLog

public object DebugLogger : okhttp3.logging.HttpLoggingInterceptor.Logger {
    public val className = DebugLogger::class.java.simpleName
    /**
     * Starts false, so every message is dropped until a caller turns it on.
     */
    public var debugEnabled = false

    override fun log(message: String) {
        logIfDebugEnabled(message)
    }

    public fun logIfDebugEnabled(message: String) {
        if (debugEnabled) {
            DiscoPlayerLog.debug(message)
        }
    }

    public fun logIfEnabled(message: String) {
        logIfDebugEnabled(message)
    }

    public fun d(message: String) {
        logIfDebugEnabled(message)
    }

    public fun isDebugEnabled(): Boolean = debugEnabled
}
