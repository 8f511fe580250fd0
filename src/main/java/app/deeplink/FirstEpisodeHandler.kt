package app.deeplink

import app.ads.timeline.getTextOrEmpty
import app.ads.timeline.isNotNull
import app.article.model.Link
import io.reactivex.functions.Consumer

/**
 * Handle the response of the request for the first episode of a show season
 *
 * @param viewModel reference to the viewModel so that any livedata can be manipulated
 */
internal class FirstEpisodeHandler<T>(private val viewModel: ContentViewModel) : Consumer<T> {
    override fun accept(link: T) {
        // Cast to a nullable Link so that a null item reaches the check below.
        val route = link as Link?
        if (!route.isNotNull()) {
            viewModel.errorEvent.value = true
        } else {
            // Takes the title of the first linked route; first() throws on an empty list.
            val videoTitle = route?.linkedContentRoutes?.first().getTextOrEmpty()
            viewModel.seasonTitle.value = videoTitle
        }
    }
}
