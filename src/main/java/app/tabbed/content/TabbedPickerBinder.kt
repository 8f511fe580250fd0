/*
 * Base class for picker views that show a filter group's options above the renderer's visible
 * items. bindFilters finds the group whose id matches the filter id, stores that index and the
 * renderer, and pushes a model to the view. selectItem then uses the stored index to record the
 * chosen option and dispatch a filter click. bindFilters must run first, because selectItem and
 * findItemIndex read the lateinit renderer.
 */
package app.tabbed.content

import app.ads.timeline.dispatchWithDefaults
import app.ads.timeline.findLogoOrFirst
import app.analytics.events.ButtonAction as ElementName
import app.article.model.CollectionFilter
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.content.model.LabelsModel
import app.hero.mapping.ComponentMapper
import app.ui.content.labels.TabbedContentView

abstract class TabbedPickerBinder(
    val component: TabbedContentView,
    val clickListener: ComponentRenderer.ComponentListener
) : ItemViewHolder(component) {


    /**
     * A value of -1 means no filter group matched. The same index is used into both filterGroups
     * and selectedFilterIds.
     */
    var selectedIndex = -1
    lateinit var componentRenderer: ComponentRenderer

    open fun bindFilters(
        componentRenderer: ComponentRenderer,
        filterId: String,
        elementType: ElementName
    ) {
        this.componentRenderer = componentRenderer
        selectedIndex =
            componentRenderer.parent.filterGroups.indexOfFirst { it.id == filterId }

        // Example: with groups [genre, seasonNumber] and filterId "seasonNumber", selectedIndex is
        // 1. The labels then come from group 1's options, and the option whose id equals
        // selectedFilterIds[1] is marked selected. With no matching group there are no labels.
        // Videos are mapped with their positions.
        val renderModel = TabbedContentView.TabbedContentComponentModel(
            componentRenderer.label,
            if (selectedIndex != -1) componentRenderer.parent.filterGroups[selectedIndex].options
                .map { option ->
                    LabelsModel(
                        option.value,
                        findLogoOrFirst(option.images),
                        isSelected = (option.id == componentRenderer.parent.selectedFilterIds[selectedIndex])
                    )
                }
            else emptyList(),
            componentRenderer.visibleItems.mapIndexed { i, item ->
                ComponentMapper.listVideoMapper(item, componentRenderer, i)
            }, componentRenderer, elementType
        )

        component.bind(renderModel)
    }

    open fun selectItem(position: Int) {

        // Negative positions, such as -1 from findItemIndex, are ignored.
        if (position > -1) {
            val option = (componentRenderer.parent.filterGroups.getOrNull(selectedIndex)
                ?.options ?: emptyList())[position]
            // The choice is stored before dispatching, so a later bind marks this option as
            // selected.
            componentRenderer.parent.selectedFilterIds[selectedIndex] = option.id
            // The query joins the base query and the option's parameter with a comma: base "a=1"
            // and parameter "s=2" give "a=1,s=2".
            clickListener.dispatchWithDefaults(
                componentRenderer, CollectionFilter(
                    "${componentRenderer.parent.baseQuery},${option.parameter}"
                ), position
            )
        }

    }

    fun findItemIndex(filterId: String): Int {
        return if (selectedIndex != -1) {

            // Returns the position, among the renderer's items for filterId, of the item whose id
            // equals the stored selection. The result is -1 when no item matches.
            componentRenderer.getItemsByFilter(filterId)
                .indexOfFirst { it.id == componentRenderer.parent.selectedFilterIds[selectedIndex] }

        } else selectedIndex
    }

}
