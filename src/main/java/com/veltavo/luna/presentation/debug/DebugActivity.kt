/*
 * Displays the debug layout; beyond the base activity's own setup, creation only sets that layout
 * as content.
 */
package com.veltavo.luna.presentation.debug

import android.os.Bundle
import app.luna.LayoutResourceIds
import app.luna.modal.BaseActivity

class DebugActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResourceIds.activity_debug)
    }
}
