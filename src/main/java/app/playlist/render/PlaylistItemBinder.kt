package app.playlist.render

import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenType
import app.collection.component.ComponentRenderer
import app.component.widget.ItemClickListener
import app.content.model.ListVideoModel

abstract class PlaylistItemBinder(componentRenderer: ComponentRenderer?) : ItemClickListener<ListVideoModel>,
    ComponentRendererSink {

    /**
     * position indexes the visible items directly, and get() throws if it is past the end. A
     * missing renderer instead gives an empty title and label and a null id.
     */
    override fun onItemClick(itemModel: ListVideoModel, position: Int) {
        InteractionTracker().trackClick(
            element = ButtonAction.EPISODEDETAILS.label,
            locationPosition = position,
            screenPath = itemModel.routeUrl,
            locationContainer = if (itemModel.isLive) ScreenType.WATCHLIVE.path else ScreenType.EPISODELIST.path,
            linkText = getComponentRenderer()?.getVisibleItems()?.get(position)?.video?.name ?: "",
            locationLabel = getComponentRenderer()?.getLabel().orEmpty(),
            contentId = getComponentRenderer()?.getVisibleItems()?.get(position)?.id,
            contentType = "video"
        )
    }

    /**
     * Read at click time, so the latest renderer is used.
     */
    abstract fun getComponentRenderer(): ComponentRenderer?

}
