package com.veltavo.luna.mobile.presentation

import app.core.ui.presentation.BaseModalActivity
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment

open class LunaModalActivity : BaseModalActivity() {
    /**
     * Returns a new fragment on every call and never null, despite the nullable type.
     */
    override fun createPageFragment(): LunaPageLoaderBaseFragment? = LunaPageLoaderFragment()
}
