package app.deeplink

import io.reactivex.functions.Consumer

/**
 * Handle any error passed when requesting a video
 *
 * @param viewModel reference to the viewModel so that any livedata can be manipulated
 */
internal class VideoErrorHandler<T>(private val viewModel: ContentViewModel) : Consumer<T> {
    override fun accept(throwable: T) {
        // Any failure of the video request only raises the error event.
        viewModel.errorEvent.value = true
    }
}
