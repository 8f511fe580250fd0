/*
 * Builds the content half of a tabbed section: the parent's template id chooses a paging view and
 * the binder wrapping it. Each view is wired to the template's two listeners and gets its
 * controller from the template's modelFactory. The new binder replaces
 * tabbedContent.tabbedContentBinder, which those listeners read, so this method must run before
 * they fire.
 */
package app.tabbed.content

import app.collection.component.CollectionComponent
import app.collection.component.CollectionComponent.Arguments
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.ui.highlight.NoLinksHighlightView
import app.ui.tabbed.content.adapters.LoadMoreTabbedContentView
import app.ui.tabbed.schedule.HiddenLinksScheduleView

class TabContentComponent constructor(val tabbedContent: TabbedContentTemplate,
                                      collectionComponent: CollectionComponent) :
		ComponentRenderer(collectionComponent) {
	
	override fun isEquivalentTo(componentRenderer: ComponentRenderer) = false
	
	override fun createViewHolder(arguments: Arguments): ItemViewHolder {
		
		// DETAIL and unknown ids build the same LoadMoreTabbedContentView with a
		// SeasonPickerBinder; the schedule and highlight views also take the page alias, which is
		// null when the parent has no page request.
		tabbedContent.tabbedContentBinder = when (TabType.findById(parent.templateId)) {
			TabType.DETAIL          -> {
				val view = LoadMoreTabbedContentView(context = arguments.context,
						clickListener = tabbedContent.itemClickListener,
						secondaryClickListener = tabbedContent.itemTapListener,
						lifecycleOwner = arguments.lifecycleOwner,
						paginator = tabbedContent.modelFactory.get(arguments))
				SeasonPickerBinder(view, arguments.itemClickListener)
			}
			TabType.DETAIL_SCHEDULE -> {
				val view = HiddenLinksScheduleView(context = arguments.context,
						pageAlias = parent.pageRequest?.alias,
						selectionListener = tabbedContent.itemClickListener,
						itemsListener = tabbedContent.itemTapListener,
						lifecycleOwner = arguments.lifecycleOwner,
						paginationController = tabbedContent.modelFactory.get(arguments))
				ChannelPickerBinder(view, arguments.itemClickListener)
			}
			// HIGHLIGHT is the only branch here that passes a ViewModelStoreOwner and uses the
			// focus binder.
			TabType.HIGHLIGHT       -> {
				val view = NoLinksHighlightView(context = arguments.context,
						pageAlias = parent.pageRequest?.alias,
						selectionListener = tabbedContent.itemClickListener,
						itemListener = tabbedContent.itemTapListener,
						lifecycleOwner = arguments.lifecycleOwner,
						paginationController = tabbedContent.modelFactory.get(arguments),
						viewModelStoreOwner = arguments.viewModelStoreOwner)
				ChannelPickerFocusBinder(view, arguments.itemClickListener)
			}
			else                    -> {
				val view = LoadMoreTabbedContentView(context = arguments.context,
						clickListener = tabbedContent.itemClickListener,
						secondaryClickListener = tabbedContent.itemTapListener,
						lifecycleOwner = arguments.lifecycleOwner,
						paginator = tabbedContent.modelFactory.get(arguments))
				SeasonPickerBinder(view, arguments.itemClickListener)
			}
		}
		
		// The field holds whichever binder was created last, so if another renderer of the same
		// template creates its holder after this one, the template's listeners follow that binder
		// instead.
		return tabbedContent.tabbedContentBinder
	}
}
