/*
 * Non-dismissible modal screen that renders its page with a new LunaPageLoaderFragment and carries
 * the PluginMarker interface.
 */
package com.veltavo.luna.mobile.presentation

import app.luna.modal.LunaModalActivity
import app.luna.modal.PluginMarker
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment

open class PlayerModalActivity : LunaModalActivity(), PluginMarker {
    override fun isDismissible(): Boolean {
        return  false
    }

    override fun createPageFragment(): LunaPageLoaderBaseFragment {
        return LunaPageLoaderFragment()
    }
}
