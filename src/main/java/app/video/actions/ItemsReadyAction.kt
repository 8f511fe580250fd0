package app.video.actions

import app.collection.component.CollectionComponent

class ItemsReadyAction(private val item: CollectionComponent, private val items: List<CollectionComponent>,
    private val onAllChecked: (List<CollectionComponent>) -> Unit)
  : (CollectionComponent) -> Unit {

  override fun invoke(component: CollectionComponent) {
    item.isLoading = false
    // Marking this item as loaded first lets it count; the callback runs once no refreshable,
    // filterable item is still loading.
    if (items.none { it.shouldRefresh() && it.isFilterable() && it.isLoading }) {
      onAllChecked(items)
    }
  }
}
