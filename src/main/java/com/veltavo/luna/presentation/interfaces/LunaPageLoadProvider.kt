package com.veltavo.luna.presentation.interfaces

/**
 * An activity that wants to know when a page loader fragment has its view: [mainNavigation] is
 * true for a page opened from the main navigation (a tab), false for one opened inside it.
 */
interface LunaPageLoadProvider {
    fun onLunaPageLoadCreated(mainNavigation: Boolean)
}
