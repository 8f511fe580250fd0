/*
 * Sealed errors for pause-ad failures; the two constructors let each subclass carry either a text
 * message or a wrapped cause.
 */
package app.ads.model

sealed class PauseAdException : Exception {
    constructor(cause: Throwable) : super(cause)
    constructor(message: String) : super(message)

    data class PauseAdDataError(override val message: String) : PauseAdException(message)
    data class PauseAdLoadError(override val cause: Throwable) : PauseAdException(cause)
    data class PauseAdLoadTimeError(override val message: String) : PauseAdException(message)
}
