package app.core.main.presentation.viewmodels

import app.account.viewmodels.SearchViewModel
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Without the search pages nothing can be loaded: the search page is left unset and the failure
 * is logged.
 */
class SearchLinksErrorConsumer(@Suppress("UNUSED_PARAMETER") viewModel: SearchViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error, "Search links could not be read")
    }
}
