package app.collection.component

internal class PageEventHandler(
    private val presenter: PageView
) : (PageLoadRequest) -> Unit {
    /**
     * Each request is wrapped as NewPageLoadRequest and pushed to contentLoadedListener.
     */
    override fun invoke(pageLoadEvent: PageLoadRequest) {
        presenter.contentLoadedListener.onNext(PageRenderState.NewPageLoadRequest(pageLoadEvent))
    }
}
