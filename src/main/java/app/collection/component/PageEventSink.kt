package app.collection.component

import kotlinx.coroutines.flow.FlowCollector

// Внутренние сборщики событий страницы перенаправляют их в View.
internal class PageEventSink(
    private val presenter: PageView
) : FlowCollector<ComponentState> {
    /**
     * Every emitted state is wrapped as PageLoading; nothing is filtered or dropped.
     */
    override suspend fun emit(value: ComponentState) {
        presenter.pageLoadEvents.onNext(PageRenderState.PageLoading(value))
    }
}
