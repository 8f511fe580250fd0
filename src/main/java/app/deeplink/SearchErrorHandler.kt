package app.deeplink

import io.reactivex.functions.Consumer

/**
 * Handle any error passed when requesting a video
 *
 * @param viewModel reference to the viewModel so that any livedata can be manipulated
 */
internal class SearchErrorHandler<T>(private val viewModel: ContentViewModel) : Consumer<T> {
    override fun accept(throwable: T) {
        // Reset on failure too, so a stale season never carries over to later links.
        DeepLinkState.seasonNumber = ""
        viewModel.errorEvent.value = true
    }
}
