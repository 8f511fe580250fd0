/*
 * Contract for tagged logging, with or without an accompanying throwable.
 */
package app.sonic2

interface ErrorLogger {
    fun logError(tag: String, msg: String, throwable: Throwable)
    fun logMessage(tag: String, msg: String)
}
