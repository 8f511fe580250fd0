/*
 * Invoking this reloads the fragment's page through its view model with resetPage set to true.
 */
package app.pageloader

import com.veltavo.luna.mobile.presentation.LunaPageLoaderFragment

class ReloadPageAction(private val fragment: LunaPageLoaderFragment) : () -> Unit {

    override fun invoke() {
        fragment
            .viewModel
            .loadPage(resetPage = true)
    }
}
