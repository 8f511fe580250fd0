/*
 * Forwards row clicks from PageListAdapter to the fragment's view model, which handles navigation
 * to that page.
 */
package app.debug.pages

import com.veltavo.luna.presentation.debug.DebugFragment

class DebugPageLinkListener(val fragment: DebugFragment) : PageListAdapter.PageClickListener {
    override fun onPageClick(page: String) {
        fragment.viewModel.navigateToPage(page)
    }
}
