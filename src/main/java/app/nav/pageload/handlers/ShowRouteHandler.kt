/*
 * Turns a collection item's show route into a page load request and publishes it through a
 * single-event live data. Only a valid route on a non-null show produces a request; the caller's
 * options callback receives that request before it is published. Unlike the taxonomy and video
 * handlers, the source page is left at its default rather than taken from the last request.
 */
package app.nav.pageload.handlers

import app.article.model.CollectionItem
import app.article.model.RouteResult
import app.collection.component.ClickAction
import app.collection.component.ItemKind
import app.collection.component.PageLoadRequest
import app.collection.component.ShowItemContext
import app.image.glide.SingleEventLiveData

class ShowRouteHandler(
    private val pageLoadEvent: SingleEventLiveData<PageLoadRequest>,
    private val item: CollectionItem
) : PageRequestHandler {
    override fun handle(
        lastPageRequest: PageLoadRequest,
        options: (PageLoadRequest) -> Unit
    ) {
        // Route errors are only built, neither thrown nor logged.
        when (val show = item.show) {
            null -> Exception("Show has no route [id: ${show?.id}]")
            else -> when (val route = show.route) {
                is RouteResult.ValidRoute -> {
                    // The request carries hook kind SHOW and the show's parent id as its single
                    // hook parameter, or an empty string when that id is null.
                    with(PageLoadRequest(
                        targetPage = route.url,
                        pageLoadRequestContext = ClickAction.ShowItemClick(ShowItemContext("")),
                        pageLoadedHookType = ItemKind.SHOW,
                        pageLoadedHookParams = arrayListOf(item.showParentId ?: "")
                    )) {
                        // Runs the caller's callback on the finished request first, so anything it
                        // does happens before observers of the event see the value.
                        options(this)
                        pageLoadEvent.setValue(this)
                    }
                }
                is RouteResult.EmptyRoute ->
                    Exception("Show has no valid route [id: ${show.id}] - [route: ${show.route}] ")
                // A null route builds an error but publishes nothing, the same as an empty route.
                null -> Exception("Show has no route [id: ${show.id}]")
            }
        }
    }
}
