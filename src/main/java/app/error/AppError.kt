/*
 * Open base throwable for application errors, carrying a message that can be null and an optional
 * cause.
 */
package app.error

open class AppError(override val message: String?, cause: Throwable?) : Throwable(message, cause)
