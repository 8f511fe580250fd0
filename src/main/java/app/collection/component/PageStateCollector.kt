/*
 * Routes render states to the presenter by kind: page rendering errors become PageRenderFailed
 * events, video fetching errors are set as the render state, and all other states are ignored.
 */
package app.collection.component

import app.pageloader.state.render.RenderState
import kotlinx.coroutines.flow.FlowCollector

internal class PageStateCollector(private val presenter: PageView) : FlowCollector<RenderState> {
    override suspend fun emit(value: RenderState) {
        if (value is RenderState.PageRenderingError) {
            // A missing throwable is replaced by a generic RuntimeException, so the failure event
            // always carries one.
            presenter.pageLoadEvents.onNext(PageRenderState.PageRenderFailed(
                    value.throwable
                            ?: RuntimeException(
                                    "Failed to load page")
            ))
        } else if (value is RenderState.VideoFetchingError) {
            presenter.renderState.setValue(value)
        }
    }
}
