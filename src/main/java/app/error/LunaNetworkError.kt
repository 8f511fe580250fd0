/*
 * Error carrying an optional message and IOException cause, handed to AppError.
 */
package app.error

import java.io.IOException

data class LunaNetworkError(
    override val message: String?,
    val throwable: IOException?
) : AppError(message, throwable)
