/*
 * Holds the arguments for loading one page and packs them into a Bundle under fixed string keys.
 */
package app.pageloader.state

import android.os.Bundle
import app.article.model.Page
import app.collection.component.PageLoadRequest

class PageLoadArgs(
    val pageLoadRequest: PageLoadRequest,
    val preloadedPage: Page? = null,
    val localFragmentClassName: String = "",
    val mainNavigation: Boolean = false,
    val autoFocusContent: Boolean = true,
) {

    /**
     * Any reader must use these same keys; preloadedPage goes in as Serializable and may be null,
     * and the class name defaults to empty.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putParcelable("page_load_request", pageLoadRequest)
            putSerializable("pre_loaded_page", preloadedPage)
            putBoolean("main_navigation", mainNavigation)
            putString("local_fragment_class_name", localFragmentClassName)
            putBoolean("auto_focus_content", autoFocusContent)
        }
    }
}
