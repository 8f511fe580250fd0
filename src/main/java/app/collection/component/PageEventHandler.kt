package app.collection.component

internal class PageEventHandler(
    private val presenter: PageView
) : (PageLoadRequest) -> Unit {
    /**
     * Each request is wrapped as NewPageLoadRequest and pushed to pageLoadEvents.
     */
    override fun invoke(pageLoadEvent: PageLoadRequest) {
        presenter.pageLoadEvents.onNext(PageRenderState.NewPageLoadRequest(pageLoadEvent))
    }
}
