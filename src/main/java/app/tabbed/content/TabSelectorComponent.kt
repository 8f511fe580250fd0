/*
 * Builds the sticky tab strip of a tabbed section and keeps its selection highlight in step with
 * the bound index. On construction the renderer is made sticky and its dismissibility is set from
 * the template id. createViewHolder picks a view and binder by tab type and stores the binder on
 * the shared template, replacing any set earlier. onViewBound then marks at most one attached
 * child of the strip's RecyclerView as selected.
 */
package app.tabbed.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.collection.component.CollectionComponent
import app.collection.component.CollectionComponent.Arguments
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.ui.tabbed.content.adapters.StickyTabbedContentView
import app.ui.tabbed.schedule.LinksScheduleView
import app.ui.highlight.LinksHighlightView
import com.diy.watcher.R

class TabSelectorComponent constructor(val tabbedContent: TabbedContentTemplate,
                                       collectionComponent: CollectionComponent) :
		ComponentRenderer(collectionComponent) {
	
	/**
	 * Uses tabbedContent.templateId, while the methods below use parent.templateId; an unknown id
	 * gives null, which is not in the list, so such a template stays dismissible.
	 */
	init {
		setSticky(true)
		
		// DETAIL_SCHEDULE and HIGHLIGHT tabs are not dismissible
		setDismissible(TabType.findById(tabbedContent.templateId) !in listOf(TabType.DETAIL_SCHEDULE, TabType.HIGHLIGHT))
	}
	
	override fun isEquivalentTo(componentRenderer: ComponentRenderer) = false
	
	override fun createViewHolder(arguments: Arguments): ItemViewHolder {
		
		tabbedContent.tabbedContentBinder = when (TabType.findById(parent.templateId)) {
			// The DETAIL strip takes no lifecycle owner or paginator, unlike the schedule and
			// highlight strips, which each get a controller from modelFactory.
			TabType.DETAIL          -> {
				val view = StickyTabbedContentView(context = arguments.context,
						clickListener = tabbedContent.itemClickListener,
						secondaryClickListener = tabbedContent.itemTapListener)
				SeasonPickerBinder(view, arguments.itemClickListener)
			}
			TabType.DETAIL_SCHEDULE -> {
				val view = LinksScheduleView(context = arguments.context,
						selectionListener = tabbedContent.itemClickListener,
						itemsListener = tabbedContent.itemTapListener,
						lifecycleOwner = arguments.lifecycleOwner,
						paginationController = tabbedContent.modelFactory.get(arguments))
				ChannelPickerBinder(view, arguments.itemClickListener)
			}
			TabType.HIGHLIGHT       -> {
				val view = LinksHighlightView(context = arguments.context,
						selectionListener = tabbedContent.itemClickListener,
						itemListener = tabbedContent.itemTapListener,
						lifecycleOwner = arguments.lifecycleOwner,
						paginationController = tabbedContent.modelFactory.get(arguments))
				ChannelPickerFocusBinder(view, arguments.itemClickListener)
			}
			else                    -> {
				val view = StickyTabbedContentView(context = arguments.context,
						clickListener = tabbedContent.itemClickListener,
						secondaryClickListener = tabbedContent.itemTapListener)
				SeasonPickerBinder(view, arguments.itemClickListener)
			}
		}
		
		return tabbedContent.tabbedContentBinder
	}
	
	override fun onViewBound(view: View, index: Int) {
		// Each type looks up its strip by view id; other types give null and leave the selection
		// untouched.
		val recyclerView = when (TabType.findById(parent.templateId)) {
			TabType.DETAIL          -> view.findViewById<RecyclerView>(R.id.labelsRecyclerView)
			TabType.DETAIL_SCHEDULE -> view.findViewById<RecyclerView>(R.id.linksRecyclerView)
			TabType.HIGHLIGHT       -> view.findViewById<RecyclerView>(R.id.linksRecyclerView)
			else                    -> null
		}
		
		if (recyclerView != null) {
			// index is compared with positions among the currently attached children, not adapter
			// positions: with 5 children and index 2, child 2 is selected and 0, 1, 3 and 4 are
			// cleared; an index of 5 or more clears them all.
			repeat(recyclerView.childCount) { idx: Int ->
				if (idx == index) {
					recyclerView.getChildAt(index).isSelected = true
				}
				else {
					recyclerView.getChildAt(idx).isSelected = false
				}
			}
		}
	}
}
