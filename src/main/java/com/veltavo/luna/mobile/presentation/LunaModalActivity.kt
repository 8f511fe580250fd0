/*
 * Plugs LunaPageLoaderFragment in as the page fragment of the base modal activity by overriding
 * createPageFragment.
 */
package com.veltavo.luna.mobile.presentation

import app.luna.modal.LunaModalActivity as BaseModalActivity
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment

open class LunaModalActivity : BaseModalActivity() {
    /**
     * Returns a new fragment on every call.
     */
    override fun createPageFragment(): LunaPageLoaderBaseFragment = LunaPageLoaderFragment()
}
