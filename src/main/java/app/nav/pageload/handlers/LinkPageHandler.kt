/*
 * Builds a URL-kind page-load request for a collection item's link and posts it on the shared
 * single-event stream. The request starts from the previous request's target page. Its click
 * context carries the link's name, its title and its first route URL.
 */
package app.nav.pageload.handlers

import app.article.model.CollectionItem
import app.collection.component.ClickAction
import app.collection.component.LinkItemContext
import app.collection.component.PageLoadRequest
import app.collection.component.ItemKind
import app.image.glide.SingleEventLiveData

class LinkPageHandler(private val pageLoadEvent: SingleEventLiveData<PageLoadRequest>,
                      private val item: CollectionItem) : PageRequestHandler {
    override fun handle(lastPageRequest: PageLoadRequest, options: (PageLoadRequest) -> Unit) {
        // Nothing is posted when the item has no link or the link has no first route URL.
        item.link?.let { link ->
            link.getFirstRouteUrl()?.let { routeUrl ->
                val pageRequest = PageLoadRequest(
                    sourcePage = lastPageRequest.targetPage,
                    targetPage = routeUrl,
                    pageLoadedHookType = ItemKind.URL,
                    pageLoadRequestContext = ClickAction.LinkItemClick(
                        linkItemContext = LinkItemContext(
                            link.name,
                            link.title,
                            link.getFirstRouteUrl()
                        )
                    )
                )
                pageLoadEvent.setValue(pageRequest)
            } ?: Exception("link.routeUrl is null")
        } ?: Exception("link is null")
    }
}
