/*
 * Base activity holding an optional, typed toolbar. On destroy it clears the toolbar's page
 * content before running the parent teardown, and it skips this step when the toolbar is null.
 */
package app.luna

import app.luna.modal.BaseActivity
import com.veltavo.luna.presentation.LunaActivityToolbarBase

abstract class ToolbarActivity<T : LunaActivityToolbarBase> : BaseActivity() {
    var toolbar: T? = null

    override fun onDestroy() {
        toolbar?.clearPageContent()
        super.onDestroy()
    }
}
