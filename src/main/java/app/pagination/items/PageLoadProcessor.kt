/*
 * Turns a loaded page into components and reports them through a result callback. The page's raw
 * items are paired with the mapper's components. The first Luna component's request is then
 * extended with those items, and Luna plus new components go to the callback. Failures reach the
 * same callback as a failed result.
 */
package app.pagination.items

import app.article.model.Page
import app.article.model.PageItem
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.PageLoadRequest
import app.collection.component.PageModelMapper
import app.collection.component.PageTemplateEngine
import app.playback.PageByUrlRepository

class PageLoadProcessor(
    private val sonicPageMapper: PageModelMapper,
    private val getPageFromUrlUseCase: PageByUrlRepository,
    private val templateEngineFeature: PageTemplateEngine,
) {
    /**
     * Read once at construction.
     */
    private val hasCustomTemplate = templateEngineFeature.paginationConfig != null

    private fun mapToPageWithLoadRequest(
        page: Page,
        lastPageLoadRequest: PageLoadRequest,
    ): Pair<List<PageItem>, List<CollectionComponent>> {
        val pageItems = page.items
        val components = sonicPageMapper.mapPage(page, lastPageLoadRequest)

        return Pair(pageItems, components)
    }

    private fun handlePageLoaded(
        lunaComponents: List<CollectionComponent>,
        pageLoadedCallback: (Result<List<CollectionComponent>>) -> Unit,
        pair: Pair<List<PageItem>, List<CollectionComponent>>,
    ) {
        val pageItems = pair.first
        val components = pair.second
        // Append the loaded page items to the page of the first Luna component.
        lunaComponents.firstOrNull()?.let { lunaComponent ->
            lunaComponent.pageRequest = lunaComponent.pageRequest?.copy(
                items = lunaComponent.pageRequest?.items.orEmpty() + pageItems,
            )
        }
        // Runs after the copy above, so each new component gets the request that already holds the
        // new items; with no Luna components they get null.
        for (component in components) {
            // The new components share the page of the first Luna component.
            component.pageRequest = lunaComponents.firstOrNull()?.pageRequest
        }
        // Luna components come first in the result, then the newly mapped ones.
        pageLoadedCallback(Result.success(lunaComponents + components))
    }

    private fun handlePageLoadFailure(
        pageLoadedCallback: (Result<List<CollectionComponent>>) -> Unit,
        e: Throwable,
    ) {
        pageLoadedCallback(Result.failure(e))
    }

    fun getOverflowCount(components: List<ComponentRenderer>?): Int {
        // With 10 renderers and no config the offset defaults to 3, giving 7; a null list counts
        // as zero.
        return (components?.size ?: 0) - (templateEngineFeature.paginationConfig?.paginationOffsetFromBottom ?: 3)
    }
}
