package app.pagination.items

import app.article.model.CollectionItem
import app.collection.component.CollectionComponent

class PageComponentsState {
    /**
     * Int.MIN_VALUE means no tab has been chosen yet for the current page.
     */
    var selectedTabIndex: Int = Int.MIN_VALUE
    var currentPage: Int = 0
        set(value) {
            field = value
            // Changing page forgets the tab, so the next merge chooses again.
            selectedTabIndex = Int.MIN_VALUE

        }
    var lastPageIndex = 0
    /**
     * Must be assigned before it is read, or lateinit throws.
     */
    lateinit var pageComponents: List<CollectionComponent>


    // combines the components, keeping only the selected tab's collection of a tabbed container
    fun mergeComponents(
        lunaComponents: List<CollectionComponent>,
        list: List<CollectionComponent>,
        skipLunaComponents: Boolean
    ): List<CollectionComponent> {
        val combinedComponents = arrayListOf<CollectionComponent>()

        if (!skipLunaComponents) {
            combinedComponents += lunaComponents
        }
        val tabsComponents = list
        var mapComponents = list
        val tabbedPageComponent =
            tabsComponents.firstOrNull {
                it.componentId == "tabbed-page-tabs-container" ||
                        it.componentId == "tabbed-component"
            }

        // Without a tabbed component that has items, the list passes through unfiltered.
        if (!tabbedPageComponent?.componentItems.isNullOrEmpty()) {

            var tab: CollectionItem? = null
            tabbedPageComponent?.componentItems?.let {
                tab = if (selectedTabIndex != Int.MIN_VALUE) {
                    // restore the saved selected tab index for this page
                    it[selectedTabIndex]
                } else {
                    // no tab index saved yet for this page
                    selectedTabIndex = if (
                        // in case of search page find the tab with the first item
                        tabbedPageComponent.sectionSubtitle.contains("search", true) ||
                        // in case of show page show the tab with the first item
                        tabbedPageComponent.sectionSubtitle.contains("show", true)
                    ) {
                        // The tab that is selected is the one that has at least a single item.
                        it.indexOfFirst {
                            // If no tab has items, the index falls back to tab 0.
                            !it.collection?.items.isNullOrEmpty()
                        }.takeIf { it != -1 } ?: 0
                    } else {
                        0
                    }
                    it.get(selectedTabIndex)
                }

                // clear the section title of the selected tab's component
                mapComponents.find { it.collectionId == tab?.collection?.id }
                    ?.apply {
                        // Changes the shared component object itself, not a copy.
                        sectionTitle = ""
                    }

                // drop the components of the tabs that are not selected
                mapComponents = mapComponents.filter {
                    // Recomputed for each component. A component is kept only if no unselected tab
                    // points at its collection.
                    val tabCollectionIds =
                        tabbedPageComponent?.componentItems?.filter { it != tab }
                            ?.mapNotNull {
                                it.collection?.id
                            }
                    tabCollectionIds?.contains(it.collectionId) == false
                }
            }

        }

        combinedComponents.addAll(mapComponents)
        return combinedComponents
    }
}
