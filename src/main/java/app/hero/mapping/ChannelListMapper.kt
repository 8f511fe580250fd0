/*
 * Turns each Channel into a placeholder ListVideoModel that stands for the channel itself. Each
 * placeholder is marked live, locked and a fallback, takes the channel's default and logo images,
 * and links to the channel's path. mergeChannelItems reaches it through channelMapper.
 */
package app.hero.mapping

import app.ads.timeline.findDefaultSelection
import app.ads.timeline.findLogoOrFirst
import app.article.model.Channel
import app.article.model.StatusBadge
import app.component.config.TemplateType
import app.content.model.ListVideoModel

/**
 * A null playbackAllowed becomes true, and missing images give empty strings. The output keeps the
 * input's order and size.
 */
object ChannelListMapper : (List<Channel>) -> List<ListVideoModel> {
    /**
     * A missing channelId gives id "" and the route "/channel/".
     */
    override fun invoke(list: List<Channel>): List<ListVideoModel> = list.map { channel ->
        ListVideoModel(
            collectionId = "",
            image = channel.images.findDefaultSelection()?.src ?: "",
            type = StatusBadge.LockedBadge,
            id = channel.channelId ?: "",
            template = TemplateType.STANDARD.id,
            description = "No episode information available.",
            parentalRating = "",
            title = "",
            networkLogo = channel.images.findLogoOrFirst()?.src ?: "",
            channel = channel,
            playbackAllowed = channel.playbackAllowed ?: true,
            url = channelPath(channel.channelId ?: ""),
            routeUrl = channelPath(channel.channelId ?: ""),
            isFallbackItem = true,
            isLive = true,
            showName = channel.name,
            isFavorite = false,
            parentCollectionId = null
        )
    }
}
