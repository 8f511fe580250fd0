/*
 * One handler per selection; handle derives the next page-load request.
 */
package app.nav.pageload.handlers

import app.collection.component.PageLoadRequest

interface PageRequestHandler {
    fun handle(lastPageRequest: PageLoadRequest, options: (PageLoadRequest) -> Unit)
}
