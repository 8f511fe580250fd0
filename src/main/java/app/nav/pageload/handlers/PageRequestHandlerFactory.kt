/*
 * Picks a page-request handler for a selected item, and gives every handler it creates the same
 * pageLoadEvents stream. A collection item in a playlist component goes to the playlist handler
 * whatever its badge. Other collection items are routed by badge, then by taxonomy page URL, then
 * by their video and channel. A bare Video gets the video route handler. Any other item throws
 * UnsupportedOperationException.
 */
package app.nav.pageload.handlers

import app.ads.timeline.isNotNull
import app.ads.timeline.isNotNullOrEmpty
import app.article.model.CollectionItem
import app.article.model.StatusBadge
import app.article.model.Video
import app.collection.component.CollectionComponent
import app.collection.component.PageLoadRequest
import app.image.glide.SingleEventLiveData
import app.user.access.ContentAccessPolicy

internal class PageRequestHandlerFactory(
    private val playableContentDefiner: ContentAccessPolicy) {
    val pageLoadEvents = SingleEventLiveData<PageLoadRequest>()

    @Throws(UnsupportedOperationException::class)
    fun createHandler(component: CollectionComponent, item: Any): PageRequestHandler {

        return when (item) {
            is CollectionItem -> {
                // Items of a playlist component are handled differently
                if (component.templateId == "playlist") {
                    PlaylistPageHandler(pageLoadEvent = pageLoadEvents, lunaComponent = component, item = item)
                } else when (val kind = item.kind) {
                    is StatusBadge.ExpiredBadge -> LinkPageHandler(pageLoadEvents, item)
                    is StatusBadge.HiddenBadge -> ShowRouteHandler(pageLoadEvents, item)
                    else -> {
                        val taxonomyNode = item.taxonomyNode
                        // Order matters here. A non-empty taxonomy page URL wins over the blank
                        // badge, so a blank-badged item with a taxonomy node opens the taxonomy
                        // route.
                        when {
                            // First check if item is taxonomy node
                            taxonomyNode?.pageUrl.isNotNullOrEmpty() -> TaxonomyRouteHandler(pageLoadEvents, taxonomyNode!!)
                            // For a blank badge, item.channel must be non-null, or the !! throws
                            // NullPointerException.
                            kind == StatusBadge.BlankBadge -> ChannelPageHandler(pageLoadEvents, item.channel!!, null)
                            // Then a video that is available now opens its channel
                            else -> {
                                val video = item.video
                                val channel = video?.channel
                                // Example: a video that is available now and has a channel opens
                                // that channel, even when the badge is locked. A locked item whose
                                // video is not available falls through to the video route, and
                                // there the video must be non-null.
                                if (video?.isAvailableNow() == true && channel.isNotNull()) {
                                    ChannelPageHandler(pageLoadEvents, channel!!, video)
                                } else if (kind == StatusBadge.LockedBadge) {
                                    VideoRouteHandler(pageLoadEvents, video!!)
                                } else throw UnsupportedOperationException("$item selected not supported.")
                            }
                        }
                    }
                }
            }
            is Video -> VideoRouteHandler(pageLoadEvents, item)
            else -> throw UnsupportedOperationException("$item selected not supported.")
        }
    }
}
