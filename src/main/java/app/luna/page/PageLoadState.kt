/*
 * A serializable page-load state: loading, success, or a client error type.
 */
package app.luna.page

import java.io.Serializable

sealed class PageLoadState : Serializable {
    object Loading : PageLoadState()
    object Success : PageLoadState()
    data class CompletionClientError(val errorType: String) : PageLoadState()
}
