/*
 * Contract for building the view shown for a page load error, with a retry callback.
 */
package app.user.error

import android.view.View
import android.view.ViewGroup
import app.pageloader.state.PageLoadState

interface ErrorViewFactory {
    fun createView(
        parent: ViewGroup,
        errorState: PageLoadState,
        retryHandler: () -> Unit,
    ): View
}
