/*
 * Closed set of page rendering outcomes: success with counts of empty and non-empty items, loading
 * with a component state, failure with its throwable, or a request to navigate to a new page.
 */
package app.collection.component

sealed class PageRenderState {
    data class PageRenderSuccess(
        val numberOfEmptyItems: Int,
        val numberOfNonEmptyItems: Int
    ) : PageRenderState()
    data class PageLoading(val loadingState: ComponentState) : PageRenderState()
    data class PageRenderFailed(val exception: Throwable): PageRenderState()
    data class NewPageLoadRequest(val pageLoadRequest: PageLoadRequest): PageRenderState()
}
