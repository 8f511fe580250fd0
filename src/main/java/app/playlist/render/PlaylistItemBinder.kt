package app.playlist.render

import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenType
import app.collection.component.ComponentRenderer
import app.component.widget.ItemClickListener
import app.content.model.ListVideoModel

abstract class PlaylistItemBinder(componentRenderer: ComponentRenderer) : ItemClickListener<ListVideoModel>,
    ComponentRendererSink {

    /**
     * position indexes the visible items directly, and get() throws if it is past the end. A
     * missing renderer instead gives an empty title and null ids.
     */
    override fun bindItem(itemModel: ListVideoModel, position: Int) {
        InteractionTracker().trackClick(
            label = ButtonAction.EPISODEDETAILS.label,
            position = position,
            screenText = itemModel.routeUrl,
            screenType = if (itemModel.live) ScreenType.WATCHLIVE.path else ScreenType.EPISODELIST.path,
            screenTitle = getComponentRenderer()?.getVisibleItems()?.get(position)?.video?.name ?: "",
            packageName = getComponentRenderer()?.getLabel(),
            videoId = getComponentRenderer()?.getVisibleItems()?.get(position)?.id,
            contentCategory = "video"
        )
    }

    /**
     * Read at click time, so the latest renderer is used.
     */
    abstract fun getComponentRenderer(): ComponentRenderer?

}
