/*
 * Page load states: idle, or an error that carries its cause. HttpError is visible only within its
 * module.
 */
package app.pageloader.state

sealed class PageLoadState {
    object Idle : PageLoadState()
    data class UnknownError(val throwable: Throwable) : PageLoadState()
    internal data class HttpError(val exception: app.error.HttpError) : PageLoadState()
    data class VideoError(val throwable: Throwable) : PageLoadState()
}
