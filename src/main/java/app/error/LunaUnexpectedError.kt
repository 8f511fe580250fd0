/*
 * Error carrying an optional message and any Throwable cause, handed to AppError.
 */
package app.error

data class LunaUnexpectedError(
    override val message: String?,
    val throwable: Throwable?
) : AppError(message, throwable)
