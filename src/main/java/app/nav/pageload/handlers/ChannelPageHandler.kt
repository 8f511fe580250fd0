/*
 * Turns a channel selection into a page-load request. When the channel has a valid route, handle
 * builds a request from the previous request's target page to the route URL, passes it to options,
 * and then posts it on the shared single-event stream. An empty route posts nothing.
 */
package app.nav.pageload.handlers

import app.article.model.Channel
import app.article.model.RouteResult
import app.article.model.Video
import app.collection.component.ClickAction
import app.collection.component.PageLoadRequest
import app.collection.component.VideoItemContext
import app.image.glide.SingleEventLiveData

class ChannelPageHandler(private val pageLoadEvent: SingleEventLiveData<PageLoadRequest>,
                         private val channel: Channel, video: Video?
) : PageRequestHandler {
    /**
     * Set only when a video was passed in. It becomes the request's click context; without a video
     * the context is null.
     */
    private val selectedChannel: ClickAction? = video?.let {
        ClickAction.VideoItemClick(VideoItemContext.fromVideo(it))
    }

    /**
     * The new request takes the target page of the last request as its source page.
     */
    override fun handle(lastPageRequest: PageLoadRequest, options: (PageLoadRequest) -> Unit) {
        when (val route = channel.route) {
            is RouteResult.ValidRoute -> {
                val pageRequest =
                    PageLoadRequest(
                        sourcePage = lastPageRequest.targetPage,
                        targetPage = route.url,
                        pageLoadRequestContext = selectedChannel
                    )
                options(pageRequest)
                pageLoadEvent.setValue(pageRequest)
            }

            is RouteResult.EmptyRoute -> {
                val error = Exception("Channel has no valid route [id: ${channel.channelId}] - [route: ${channel.route}] ")
                error
            }
        }
    }
}
