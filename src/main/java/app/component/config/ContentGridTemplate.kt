/*
 * Builds the single renderer for a content-grid template, picking a list widget and its
 * CardViewConfig from the template id and, for poster-secondary, the page alias. The renderer owns
 * one SingleEventLiveData that onState fills with each RefreshState, and every
 * ContentGridViewHolder it creates is handed that same live data. For the two poster-secondary
 * ids, init flattens the nested recycler view and sets a view count before any holder is built.
 * isEquivalentTo decides when this renderer counts as equal to another: some templates never do,
 * and the rest compare visible items.
 */
package app.component.config

import android.content.Context
import app.article.model.StatusBadge
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.component.list.ContentGridViewHolder
import app.component.list.DetailListWidget
import app.component.list.EmptyWidget
import app.component.list.FlattenedRailView
import app.component.list.HighlightMiniWidget
import app.component.list.ListWidget
import app.component.list.PosterSecondaryFavoriteListView
import app.component.list.RailLoadingView
import app.component.list.RailView
import app.component.list.RailView2
import app.component.list.RailWidget
import app.component.list.StandardSecondaryFavoriteListView
import app.image.glide.SingleEventLiveData
import app.luna.RefreshState
import com.diy.watcher.R

/**
 * The stored context is read only by init for the poster column count; holders use the context
 * from their Arguments instead.
 */
class ContentGridTemplate(templateId: String,
                          val context: Context) :
    CollectionComponent(templateId, listOf(StatusBadge.LockedBadge, StatusBadge.HiddenBadge, StatusBadge.ExpiredBadge, StatusBadge.BlankBadge)) {

    override fun createTemplateItems() = listOf(object : ComponentRenderer(this) {

        // Shared by every holder this renderer creates; onState is its only writer in this class.
        private val stateLiveData = SingleEventLiveData<RefreshState>()

        init {
            // Runs once when the renderer is built, so a poster template's attributes and view
            // count are fixed before createViewHolder.
            if (POSTER_TEMPLATE_IDS.contains(templateId)) {
                // copy keeps all other attributes and only turns on flattening of the nested
                // recycler view.
                attributes = attributes.copy(flattenNestedRecyclerView = true)
                // Both poster-secondary ids take the view count from the poster_secondary_columns
                // resource.
                setNumberOfViews(if (templateId == TemplateType.POSTER_SECONDARY.id ||
                    templateId == TemplateType.POSTER_SECONDARY_FAVORITE.id) {
                    context.resources.getInteger(R.integer.poster_secondary_columns)
                } else {
                    -1
                })
            }
        }

        override fun onState(state: RefreshState) {
            // Pushing into the shared live data makes the state available to holders built before
            // this call.
            stateLiveData.value = state
        }

        override fun createViewHolder(arguments: Arguments): ItemViewHolder {
            val context = arguments.context
            // pageRequest may be null; then both alias checks below are false, so poster-secondary
            // falls to FlattenedRailView with no empty layout.
            val page = parent.pageRequest
            // findById ignores case, so "STANDARD" selects STANDARD too; an unknown id gives null
            // and an EmptyWidget, which is why the !! inside each branch cannot fail.
            val viewHolder: ListWidget = when (TemplateType.findById(templateId)) {
                TemplateType.STANDARD_PRIMARY,
                TemplateType.STANDARD -> RailView2(context, config = CardViewConfig(template = TemplateType.findById(templateId)!!))
                TemplateType.STANDARD_SECONDARY -> StandardSecondaryFavoriteListView(context, config = CardViewConfig(isHorizontal = false, template = TemplateType.findById(templateId)!!, hideTitle = true, noItemsLayout = R.layout.no_items_my_list_episodes, loadMore = true))
                TemplateType.CIRCLE -> RailView(context, config = CardViewConfig(template = TemplateType.findById(templateId)!!, isGrid = false))
                TemplateType.POSTER_PRIMARY -> RailLoadingView(context, config = CardViewConfig(template = TemplateType.findById(templateId)!!))
                TemplateType.POSTER_SECONDARY -> {
                    // On my-list-page poster-secondary becomes a paged favourites grid; elsewhere
                    // a flattened grid, with an empty layout only on tabbed-shows-page.
                    if (page?.alias == "my-list-page") {
                        PosterSecondaryFavoriteListView(context, config = CardViewConfig(numColumns = context.resources.getInteger(R.integer.poster_secondary_columns),
                            isGrid = true,
                            isHorizontal = false,
                            template = TemplateType.findById(templateId)!!,
                            hideTitle = true,
                            noItemsLayout = R.layout.no_items_my_list_shows,
                            loadMore = true)
                        )
                    } else {
                        FlattenedRailView(context, config = CardViewConfig(numColumns = context.resources.getInteger(R.integer.poster_secondary_columns),
                            isGrid = true,
                            isHorizontal = false,
                            template = TemplateType.findById(templateId)!!,
                            hideTitle = true,
                            noItemsLayout = if (page?.alias == "tabbed-shows-page") R.layout.no_items_browse_shows_poster_secondary else null)
                        )
                    }
                }
                // Unlike the my-list poster-secondary branch this config leaves loadMore at its
                // false default.
                TemplateType.POSTER_SECONDARY_FAVORITE -> PosterSecondaryFavoriteListView(context, config = CardViewConfig(numColumns = context.resources.getInteger(R.integer.poster_secondary_columns),
                    isGrid = true,
                    isHorizontal = false,
                    template = TemplateType.findById(templateId)!!,
                    hideTitle = true,
                    noItemsLayout = R.layout.no_items_my_list_shows)
                )
                TemplateType.DETAIL_FAVORITE -> PosterSecondaryFavoriteListView(context, config = CardViewConfig(isHorizontal = false, template = TemplateType.findById(templateId)!!, hideTitle = true, noItemsLayout = R.layout.no_items_my_list_episodes, loadMore = true))
                TemplateType.HIGHLIGHT_MINI -> HighlightMiniWidget(context, config = CardViewConfig(template = TemplateType.findById(templateId)!!, isGrid = false, isHorizontal = false))
                // Same config values as DETAIL_FAVORITE and STANDARD_SECONDARY; only the widget
                // class differs.
                TemplateType.DETAIL -> DetailListWidget(context, config = CardViewConfig(isHorizontal = false, template = TemplateType.findById(templateId)!!, hideTitle = true, noItemsLayout = R.layout.no_items_my_list_episodes, loadMore = true))
                TemplateType.DETAIL_SCHEDULE -> RailWidget(context, config = CardViewConfig(template = TemplateType.findById(templateId)!!))
                null -> EmptyWidget(context)
            }
            // Every widget is wrapped in the same holder type, with a new PaginationController
            // from StateInitializer and the renderer's shared live data.
            return ContentGridViewHolder(viewHolder, arguments.itemClickListener, arguments.lifecycleOwner, StateInitializer(arguments), stateLiveData)
        }

        override fun isEquivalentTo(componentRenderer: ComponentRenderer): Boolean {
            // These exact, case-sensitive matches, unlike findById, mean "Standard" would not
            // force a refresh while "standard" always does.
            val forceRefresh = parent.run {
                templateId == TemplateType.DETAIL_FAVORITE.id ||
                    templateId == TemplateType.STANDARD.id ||
                    templateId == TemplateType.DETAIL.id
            }
            // Items are only compared for other templates, and not while the parent is loading with no items
            return when {
                forceRefresh -> false
                // Example: a loading parent with no visible items gives false even when the other
                // renderer is empty too.
                parent.isLoading && visibleItems.isEmpty() -> false
                else -> visibleItems == componentRenderer.visibleItems
            }
        }
    })

    companion object {
        // Both ids get the flattened layout and column count set in init.
        private val POSTER_TEMPLATE_IDS = listOf(TemplateType.POSTER_SECONDARY.id, TemplateType.POSTER_SECONDARY_FAVORITE.id)
    }
}
