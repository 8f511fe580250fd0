/*
 * Turns a loaded Page into one flat list of CollectionComponent objects. mapPage passes each
 * top-level collection to addItems, which recurses into nested collections and appends to a single
 * shared result list, so a parent's component comes before its descendants'. Each component is
 * built by the factory registered under its component id and filled with loading state, params,
 * pagination, filter groups and items. mapPage then stamps every component with the request
 * context.
 */
package app.collection.component

import app.ads.timeline.isNotBlankString
import app.ads.timeline.submitItems
import app.article.model.Collection
import app.article.model.Filter
import app.article.model.FilterOption
import app.article.model.Page
import app.article.model.StatusBadge

class PageModelMapper(
    val abstractComponentFactory: ComponentFactoryRegistry
) {
    /**
     * The query is read from the request's filter map under the key contentFilter[query]; map is
     * called only for its side effect on result.
     */
    fun mapPage(page: Page, pageLoadRequest: PageLoadRequest): MutableList<CollectionComponent> {
        val result = mutableListOf<CollectionComponent>()
        page.items.map { it.collection }.map {
            addItems(it, result, page, pageLoadRequest.contentFiltersMap["contentFilter[query]"])
        }
        // Runs after nested collections too, so every component gets the same request context.
        applyRequestTime(result, pageLoadRequest)
        return result
    }

    fun applyRequestTime(
        list: List<CollectionComponent>,
        pageLoadRequest: PageLoadRequest
    ) {
        list.forEach {
            it.pageHandler = pageLoadRequest.pageLoadRequestContext
        }
    }

    fun addItems(
        collection: Collection?,
        result: MutableList<CollectionComponent>,
        page: Page,
        query: String?
    ): List<CollectionComponent> {
        if (collection?.component != null) {
            val componentType = collection.component?.id ?: ""
            // A collection with no component, or whose id has no registered factory, adds nothing
            // itself, but its nested collections are still visited below.
            abstractComponentFactory.componentFactories[componentType]?.let { componentFactory ->
                val component = componentFactory.createPage(collection.component!!.templateId)
                component.componentId = componentType
                // A null async flag counts as not loading, and the refreshing state uses the same
                // value.
                val isLoading = collection.async == true
                component.isLoading = isLoading
                component.state.setRefreshing(isLoading, component)
                component.baseQuery = collection.component!!.mandatoryParams ?: ""
                component.collectionId = collection.id ?: ""
                component.pagination = collection.pagination
                component.pageRequest = page
                component.requestParams = collection.component?.customAttributes

                // A selector becomes one extra filter group only when its first item's kind is
                // supported. Each option's query is contentFilter[field]=assetId: a BlankBadge
                // item with assetId 42 gives contentFilter[channel.id]=42, and any other kind
                // gives contentFilter[]=42. Only BlankBadge options carry channel images, and the
                // first item's assetId is preselected.
                val selector = collection.selector
                    ?.takeIf { Filter.supportedKinds.contains(it.items.firstOrNull()?.kind) }
                    ?.let {
                        Filter(
                            if (it.items.first().kind == StatusBadge.BlankBadge) "channel.id" else "",
                            it.items.map {
                                FilterOption(
                                    it.assetId ?: "",
                                    it.slug,
                                    "contentFilter[" +
                                        (if (it.kind == StatusBadge.BlankBadge) "channel.id" else "") +
                                        "]=" +
                                        (it.assetId ?: ""),
                                    if (it.kind == StatusBadge.BlankBadge) it.channel?.images else null
                                )
                            },
                            false,
                            it.items.firstOrNull()?.assetId?.let { listOf(it) } ?: listOf()
                        )
                    }?.let {
                        listOf(it)
                    }

                component.filterGroups.clear()
                val newFilters = collection.component!!.filters + (selector ?: listOf())
                component.filterGroups.addAll(newFilters)

                // Existing selections are kept only when there is one per filter group. For
                // example, 3 groups against 2 stored ids clears the ids, and the next step reseeds
                // 3 ids from each group's first initial id, or an empty string.
                if (component.filterGroups.size != component.selectedFilterIds.size) {
                    component.selectedFilterIds.clear()
                }

                if (component.selectedFilterIds.isEmpty()) {
                    component.selectedFilterIds.addAll(
                        component.filterGroups.map { it.initialSelectedId.firstOrNull() ?: "" }
                    )
                }

                component.submitItems(collection.items)
                // Uses the first item's title when it is not blank, then the collection title,
                // then an empty string.
                component.sectionTitle = collection.items.firstOrNull()?.title.takeIf { it.isNotBlankString() }
                    ?: collection.title ?: ""
                component.sectionSubtitle = collection.alias ?: ""
                result += component
            }
        }

        // Nested collections are mapped into the same result list.
        collection?.items?.forEach { addItems(it.collection, result, page, query) }

        return result
    }
}
