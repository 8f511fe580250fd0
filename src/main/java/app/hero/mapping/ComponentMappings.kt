package app.hero.mapping

import app.article.model.Channel
import app.article.model.CollectionItem
import app.article.model.FilterOption
import app.article.model.RouteResult
import app.collection.component.ComponentRenderer
import app.content.model.ListItem
import app.content.model.ListVideoModel
import app.subscription.model.Entitlement

/**
 * Id of the filter group that holds the channel picker of a component.
 */
private const val CHANNEL_FILTER_ID = "channel.id"

/**
 * Route of the content an item opens: its video, show or channel route, else the first route of
 * its link, else the page of its taxonomy node; null when it has none.
 */
val CollectionItem.routeUrl: String?
    get() = (video?.route as? RouteResult.ValidRoute)?.url
        ?: (show?.route as? RouteResult.ValidRoute)?.url
        ?: (channel?.route as? RouteResult.ValidRoute)?.url
        ?: link?.getFirstRouteUrl()
        ?: taxonomyNode?.pageUrl

/**
 * The card model of this item at [index] among the renderer's visible items.
 */
fun CollectionItem.toListItemModel(componentRenderer: ComponentRenderer, index: Int): ListItem =
    ComponentMapper.listItemMapper(this, componentRenderer, index)

/**
 * The channel a channel-picker option stands for, playable when [session] is granted.
 */
fun FilterOption.toChannel(session: Entitlement): Channel = ComponentMapper.toChannel(this, session)

/**
 * The channels of the component's channel picker, in the picker's order; empty when the
 * component has no channel picker.
 */
fun ComponentRenderer.getChannelList(session: Entitlement): List<Channel> =
    parent.filterGroups.firstOrNull { it.id == CHANNEL_FILTER_ID }
        ?.options
        ?.map { it.toChannel(session) }
        .orEmpty()

/**
 * True when the component is a live schedule (EPG): it has items, and every one of them is a
 * programme listing with a start time.
 */
fun ComponentRenderer.isAnEPGLiveSchedule(): Boolean {
    val items = parent.componentItems
    return items.isNotEmpty() && items.all { item ->
        item.video?.let { it.videoType.equals("LISTING", true) && it.scheduleStart != null } == true
    }
}

/**
 * The video cards of all the component's items, not only the visible ones, in order.
 */
fun ComponentRenderer.itemsFromComponentItems(): List<ListVideoModel> =
    parent.componentItems
        .filter { it.video != null }
        .mapIndexed { index, item -> ComponentMapper.listVideoMapper(item, this, index) }

