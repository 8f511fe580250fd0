package app.deeplink

import app.ads.timeline.getTextOrEmpty
import app.ads.timeline.isNotNull
import app.article.model.Show
import io.reactivex.functions.Consumer

/**
 * Handle the response of the request for a show
 *
 * @param viewModel reference to the viewModel so that any livedata can be manipulated
 */
internal class ShowHandler<T>(private val viewModel: ContentViewModel) : Consumer<T> {
    override fun accept(show: T) {
        // Items that are not a Show throw ClassCastException from this cast.
        val activeShow = show as Show
        if (!activeShow.isNotNull()) {
            viewModel.errorEvent.value = true
        } else {
            val showTitle = activeShow.route.getTextOrEmpty()
            // The show title goes to the secondary title, not the primary one.
            viewModel.secondaryTitle.value = showTitle
        }
    }
}
