package app.deeplink

import app.article.model.Video
import io.reactivex.functions.Consumer

/**
 * Handle the response of the request for a video, so long as it's not null
 *
 * @param viewModel reference to the viewModel so that any livedata can be manipulated
 */
internal class VideoResultHandler<T>(private val viewModel: ContentViewModel) : Consumer<T> {
    override fun accept(t: T) {
        // Uses the same title logic as search results, but leaves the season number untouched.
        val video = t as Video
        ContentViewModel.handleShowResponse(viewModel, video)
    }
}
