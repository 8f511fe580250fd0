package app.nav.pageload.handlers

import app.article.model.RouteResult
import app.article.model.Video
import app.collection.component.ClickAction
import app.collection.component.PageLoadRequest
import app.collection.component.VideoItemContext
import app.image.glide.SingleEventLiveData

class VideoRouteHandler(
    private val pageLoadEvent: SingleEventLiveData<PageLoadRequest>,
    private val video: Video
): PageRequestHandler {
    override fun handle(
        lastPageRequest: PageLoadRequest,
        options: (PageLoadRequest) -> Unit
    ) {
        // Only a valid route publishes a request, sourced from the last request's target and
        // carrying a click context derived from the video; the options callback is never called in
        // either branch.
        when (val route = video.route) {
            is RouteResult.ValidRoute ->
                pageLoadEvent.setValue(
                    PageLoadRequest(
                        sourcePage = lastPageRequest.targetPage,
                        targetPage = route.url,
                        pageLoadRequestContext = ClickAction.VideoItemClick(videoItemContext = VideoItemContext.fromVideo(video)),
                    )
                )
            // The error is only built, neither thrown nor logged.
            is RouteResult.EmptyRoute ->
                Exception("Video has no valid route [id: ${video.id}] - [route: ${video.route}] ")
        }
    }

}
