/*
 * Backstack holder that builds a new LunaPageLoaderFragment each time createPageLoaderFragment is
 * called.
 */
package com.veltavo.luna.mobile.presentation

import com.veltavo.luna.presentation.LunaBaseBackstackHolderFragment

class LunaBackstackHolderFragment : LunaBaseBackstackHolderFragment() {
    fun createPageLoaderFragment(): LunaPageLoaderFragment = LunaPageLoaderFragment()
}
