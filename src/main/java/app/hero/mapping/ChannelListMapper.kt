package app.hero.mapping

import app.ads.timeline.findDefaultSelection
import app.ads.timeline.findLogoOrFirst
import app.article.model.Channel
import app.article.model.StatusBadge
import app.component.config.TemplateType
import app.content.model.ListVideoModel

/**
 * Maps one model per channel and keeps the input order.
 */
object ChannelListMapper : (List<Channel>) -> List<ListVideoModel> {
    /**
     * A missing channelId gives contentId "" and collectionPath "/channel/".
     */
    override fun invoke(list: List<Channel>): List<ListVideoModel> = list.map { channel ->
        ListVideoModel(
            thumbnail = channel.images.findDefaultSelection()?.src ?: "",
            badge =StatusBadge.LockedBadge,
            contentId = channel.channelId ?: "",
            templateType = TemplateType.STANDARD.id,
            description = "No episode information available.",
            rating = "",
            title = "",
            titleCardImage = channel.images.findLogoOrFirst()?.src ?: "",
            channel = channel,
            playbackAllowed = channel.playbackAllowed ?: true,
            collectionPath = channelPath(channel.channelId ?: ""),
            privilege = "Fallback",
            streamType = "LIVE",
            cardTitle = ""
        )
    }
}
