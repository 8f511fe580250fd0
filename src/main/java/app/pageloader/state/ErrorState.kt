package app.pageloader.state

import app.error.HttpError

/**
 * Why the last page load failed: not at all, an HTTP failure from the content API, or any other
 * error.
 */
sealed class ErrorState {
    object None : ErrorState()
    internal data class HttpFailure(val error: HttpError) : ErrorState()
    data class UnknownError(val throwable: Throwable) : ErrorState()
}
