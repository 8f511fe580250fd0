/*
 * Closed set of page event kinds, each fixing one event key string.
 */
package app.analytics4

sealed class PageEvent(val eventName: String) {
    object PageLoadType : PageEvent("page-load")

    object PageLoadErrorType : PageEvent("page-load-error")
}
