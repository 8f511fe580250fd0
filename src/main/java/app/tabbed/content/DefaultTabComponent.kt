/*
 * Builds the view holder for a tab template shown as one piece: the parent's template id picks the
 * binder, TabbedContentTemplate.createRenderer supplies the view, and the binder is stored on the
 * shared template for its click listeners.
 */
package app.tabbed.content

import app.collection.component.CollectionComponent
import app.collection.component.CollectionComponent.Arguments
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder

class DefaultTabComponent constructor(val tabbedContent: TabbedContentTemplate,
                                      collectionComponent: CollectionComponent) :
		ComponentRenderer(collectionComponent) {
	
	override fun isEquivalentTo(componentRenderer: ComponentRenderer) = false
	
	override fun createViewHolder(arguments: Arguments): ItemViewHolder {
		// Only DETAIL_SCHEDULE gets a ChannelPickerBinder; any other result, including null for an
		// unknown id, falls to SeasonPickerBinder.
		tabbedContent.tabbedContentBinder = when (TabType.findById(parent.templateId)) {
			TabType.DETAIL_SCHEDULE -> {
				val view = TabbedContentTemplate.createRenderer(tabbedContent, arguments)
				ChannelPickerBinder(view, arguments.itemClickListener)
			}
			else                    -> {
				val view = TabbedContentTemplate.createRenderer(tabbedContent, arguments)
				SeasonPickerBinder(view, arguments.itemClickListener)
			}
		}
		
		return tabbedContent.tabbedContentBinder
	}
}
