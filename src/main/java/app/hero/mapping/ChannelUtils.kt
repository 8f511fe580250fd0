/*
 * Puts mapped channel placeholders ahead of existing list items, skipping channels already shown,
 * and digs the first link out of a renderer's page request.
 */
package app.hero.mapping

import app.article.model.Channel
import app.article.model.CollectionItem
import app.collection.component.ComponentRenderer
import app.content.model.ListItem
import app.content.model.ListVideoModel

val channelMapper: (List<Channel>) -> List<ListVideoModel> = ChannelListMapper

fun channelPath(channelId: String): String = "/channel/$channelId"

/**
 * Returns null when the page request, its first item, that item's collection or the collection's
 * items are missing or empty.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun findFirstLink(componentRenderer: ComponentRenderer): CollectionItem? =
    componentRenderer.parent.pageRequest?.items?.firstOrNull()?.collection?.items?.firstOrNull()

@Suppress("NOTHING_TO_INLINE")
inline fun mergeChannelItems(
    toList: List<ListItem>,
    channelList: List<Channel>
): List<ListVideoModel> {
    // Channels that already appear among the items are dropped; the remaining ones are placed before the items.
    val build = mutableListOf<ListVideoModel>()
    // Every item must be a ListVideoModel, or the cast throws. Items without a channel count as an
    // empty name.
    val itemNames = toList.map { (it as ListVideoModel).channel?.name ?: "" }
    val filteredChannels = channelList.filter {
        !itemNames.contains(it.name)
    }
    build.clear()
    build.addAll(channelMapper(filteredChannels))
    // Items for channels A and B plus channels A and C give [C placeholder, A item, B item].
    build.addAll(build.size, toList.map { it as ListVideoModel })
    return build
}
