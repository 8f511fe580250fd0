package app.deeplink

import io.reactivex.functions.Consumer

/**
 * Handle any error passed when requesting the first episode of a show season
 *
 * @param viewModel reference to the viewModel so that any livedata can be manipulated
 */
internal class EpisodeErrorHandler<T>(private val viewModel: ContentViewModel) : Consumer<T> {
    /**
     * Any error, whatever its type, only raises the error event.
     */
    override fun accept(throwable: T) {
        viewModel.errorEvent.value = true
    }
}
