/*
 * Exception type for seek recovery reports, built without a cause.
 */
package app.player.recovery.strategy

internal class SeekFailureException(message: String) : Exception(message)
