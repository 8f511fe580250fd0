/*
 * Converts a tapped taxonomy node into a page load request and publishes it at once: the previous
 * request's target becomes the new source, and the node's page URL and name supply the target and
 * click context. The options callback is never invoked here.
 */
package app.nav.pageload.handlers

import app.article.model.TaxonomyNode
import app.collection.component.ClickAction
import app.collection.component.PageLoadRequest
import app.collection.component.TaxonomyItemContext
import app.image.glide.SingleEventLiveData

class TaxonomyRouteHandler(
    private val pageLoadEvent: SingleEventLiveData<PageLoadRequest>,
    private val taxonomyNode: TaxonomyNode
) : PageRequestHandler {
    override fun handle(
        lastPageRequest: PageLoadRequest,
        options: (PageLoadRequest) -> Unit
    ) {
        pageLoadEvent.setValue(
            PageLoadRequest(
                sourcePage = lastPageRequest.targetPage,
                targetPage = taxonomyNode.pageUrl,
                pageLoadRequestContext = ClickAction.TaxonomyItemClick(taxonomyItemContext = TaxonomyItemContext(taxonomyNode.name)),
            )
        )
    }
}
