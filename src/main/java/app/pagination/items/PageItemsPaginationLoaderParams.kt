/*
 * Groups the inputs for loading the next page of items: renderers, last load request, Luna
 * components, collection id and current page.
 */
package app.pagination.items

import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.PageLoadRequest

data class PageItemsPaginationLoaderParams(
    val renderers: List<ComponentRenderer>?,
    val lastPageLoadRequest: PageLoadRequest,
    val lunaComponents: List<CollectionComponent>,
    val collectionId: String,
    val currentPage: Int,
)
