/*
 * Exception type that tags reports from the replace-source recovery strategy.
 */
package app.player.recovery.strategy

internal class ReplaceSourceFailureException(message: String, cause: Throwable) : Exception(message, cause)
