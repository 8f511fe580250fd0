/*
 * Tags a page load request with how its page is loaded: by alias, unfiltered, or filtered with a
 * collection filter and component. Every case carries the request itself.
 */
package app.luna.page

import app.article.model.CollectionFilter
import app.collection.component.CollectionComponent
import app.collection.component.PageLoadRequest

sealed class PageLoadMode(open val pageLoadRequest: PageLoadRequest) {
    internal data class Alias(override val pageLoadRequest: PageLoadRequest) : PageLoadMode(pageLoadRequest)
    internal data class Unfiltered(override val pageLoadRequest: PageLoadRequest) : PageLoadMode(pageLoadRequest)
    internal data class Filtered(override val pageLoadRequest: PageLoadRequest, val filter: CollectionFilter, val component: CollectionComponent) : PageLoadMode(pageLoadRequest)
}
