package app.deeplink

import io.reactivex.functions.Consumer

/**
 * Handle any error passed when requesting a show
 *
 * @param viewModel reference to the viewModel so that any livedata can be manipulated
 */
internal class ShowErrorHandler<T>(private val viewModel: ContentViewModel) : Consumer<T> {
    /**
     * Any error from the show request only raises the error event.
     */
    override fun accept(throwable: T) {
        viewModel.errorEvent.value = true
    }
}
