/*
 * Collection template behind a tabbed section: it decides which renderers make up the section and
 * owns the state they share. Renderers from createTemplateItems write their binder into
 * tabbedContentBinder, and the two listeners here read it back to change the selected tab or open
 * an item, so a view holder must exist first. Link events go to a UrlEventSender from Koin, and
 * play clicks are reported to InteractionTracker.
 */
package app.tabbed.content

import app.ads.timeline.dispatchWithDefaults
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.PaginationController
import app.article.model.StatusBadge
import app.collection.component.CollectionComponent
import app.collection.component.CollectionComponent.Arguments
import app.collection.component.ComponentRenderer
import app.collection.component.ItemKind
import app.component.widget.ItemClickListener
import app.content.model.LabelsModel
import app.content.model.ListVideoModel
import app.links.data.UrlEventSender
import app.ui.highlight.TabbedContentHighlightView
import app.ui.content.labels.TabbedContentView as TabbedContentBaseView
import app.ui.tabbed.content.adapters.TabbedContentView
import app.ui.tabbed.schedule.TabbedContentScheduleView
import app.util.CachedInitializer
import app.di.KoinHelper
import org.koin.core.Koin
import org.koin.core.KoinComponent

class TabbedContentTemplate constructor(templateId: String) : CollectionComponent(templateId,
		supportedComponentTypes = listOf(StatusBadge.LockedBadge,
		                        StatusBadge.HiddenBadge,
		                        StatusBadge.OfflineBadge,
		                        StatusBadge.UnknownBadge,
		                        StatusBadge.BlankBadge)), KoinComponent {
	
	/**
	 * Assigned in each renderer's createViewHolder; reading it before then throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var tabbedContentBinder: TabbedPickerBinder
	
	// The root scope is taken now, the sender itself is resolved on first use
	val linkService = KoinHelper.koin().rootScope.let { scope -> lazy { scope.get<UrlEventSender>() } }
	
	/**
	 * Wraps ItemDataFactory, so the content and selector views get their pagination controller
	 * from Arguments through here.
	 */
	val modelFactory = CachedInitializer(ItemDataFactory)
	
	/**
	 * Label clicks move the binder's selection to the clicked index.
	 */
	val itemClickListener = object : ItemClickListener<LabelsModel> {
		override fun onItemClick(itemModel: LabelsModel, index: Int) {
			tabbedContentBinder.selectItem(index)
		}
	}
	
	val itemTapListener = object : ItemClickListener<ListVideoModel> {
		override fun onItemClick(itemModel: ListVideoModel, index: Int) {
			// A fallback item sends its route only when it sits at index 0, with an empty string
			// in place of a null route; at other indexes the tap does nothing.
			if (itemModel.isFallbackItem) {
				if (index == 0) {
					linkService.value.sendEvent(itemModel.routeUrl ?: "", ItemKind.URL, itemModel.id)
				}
			}
			else {
				val visibleItems   = tabbedContentBinder.componentRenderer.getVisibleItems()
				// Matches by asset id against what the renderer currently shows; if nothing
				// matches, neither the dispatch nor the tracking happens.
				val matchingAssets = visibleItems.filter { it.assetId == itemModel.id }
				val matchedItem    = matchingAssets.firstOrNull()
				
				if (matchedItem != null) {
					tabbedContentBinder.clickListener.dispatchWithDefaults(tabbedContentBinder.componentRenderer, matchedItem)
					
					// position is the first match's index in the visible list, so the third
					// visible item reports 2.
					InteractionTracker().trackItemClick(item = matchedItem,
							position = visibleItems.indexOf(matchedItem),
							targetScreen = itemModel.url ?: "",
							actionButton = ButtonAction.PLAY,
							locationComponent = tabbedContentBinder.componentRenderer.getLabel())
				}
			}
		}
	}
	
	companion object {
		/**
		 * Chooses the view for DefaultTabComponent by the template's id, falling back to
		 * TabbedContentView; the schedule and highlight views get a fresh PaginationController
		 * rather than one from modelFactory.
		 */
		fun createRenderer(f: TabbedContentTemplate, arguments: Arguments): TabbedContentBaseView {
			return when (TabType.findById(f.templateId)) {
				TabType.DETAIL          -> TabbedContentView(context = arguments.context,
						clickListener = f.itemClickListener,
						secondaryClickListener = f.itemTapListener,
						lifecycleOwner = arguments.lifecycleOwner)
				TabType.DETAIL_SCHEDULE -> TabbedContentScheduleView(arguments.context,
						f.pageRequest?.alias,
						null,
						0,
						selectionListener = f.itemClickListener,
						itemsListener = f.itemTapListener,
						lifecycleOwner = arguments.lifecycleOwner,
						paginationController = PaginationController(arguments))
				TabType.HIGHLIGHT       -> TabbedContentHighlightView(arguments.context,
						f.pageRequest?.alias,
						null,
						0,
						selectionListener = f.itemClickListener,
						itemListener = f.itemTapListener,
						lifecycleOwner = arguments.lifecycleOwner,
						paginationController = PaginationController(arguments),
						viewModelStoreOwner = arguments.viewModelStoreOwner)
				else                    -> TabbedContentView(context = arguments.context,
						clickListener = f.itemClickListener,
						secondaryClickListener = f.itemTapListener,
						lifecycleOwner = arguments.lifecycleOwner)
			}
		}
	}
	
	override fun getKoin(): Koin = KoinHelper.koin()
	
	override fun shouldRefresh() = true
	
	override fun createTemplateItems(): List<ComponentRenderer> {
		// Every TabType value is in the list, so any recognised id yields the selector and content
		// pair, and only an id findById cannot match falls through to a single
		// DefaultTabComponent.
		if (TabType.findById(templateId) != null && (TabType.findById(templateId) in listOf(TabType.DETAIL,
						TabType.DETAIL_SCHEDULE,
						TabType.HIGHLIGHT))) return listOf(TabSelectorComponent(this, this),
				TabContentComponent(this, this))
		
		return listOf(DefaultTabComponent(this, this))
	}
}
