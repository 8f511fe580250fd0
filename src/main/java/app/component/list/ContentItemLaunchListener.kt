/*
 * Launches a video item. Once PlaybackGate lets it through, it sends the item's route URL as a URL
 * event through the holder's lazily injected UrlEventSender, using an empty string when routeUrl
 * is null and the channel id when one exists.
 */
package app.component.list

import app.analytics.events.PlaybackGate
import app.collection.component.ComponentRenderer
import app.collection.component.ItemKind
import app.content.model.ListVideoModel

class ContentItemLaunchListener(private val grid: ListWidget, private val component: ContentGridViewHolder, componentRenderer: ComponentRenderer) : ItemActionListener {
    override fun onAction(item: ListVideoModel) {
        val ctx = grid.context

        PlaybackGate.showIfEligible(
            context = ctx,
            item = item,
            owner = component.lifecycleOwner,
            callback = {
                component.mediaManagerLazy.value.sendEvent(item.routeUrl ?: "", ItemKind.URL, item.channel?.channelId)
            },
        )
    }
}
