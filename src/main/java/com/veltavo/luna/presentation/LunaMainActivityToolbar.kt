/*
 * Open toolbar base for the main activity whose hooks do nothing by default, so subclasses
 * override only what they need.
 */
package com.veltavo.luna.presentation

import android.content.Context
import android.util.AttributeSet
import app.subscription.model.NavBarItem

open class LunaMainActivityToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    LunaActivityToolbarBase(
        context,
        attrs,
        defStyleAttr
    ) {

    /**
     * Override to listen for navbar clicks.
     */
    open fun onNavItemSelected(navBarItem: NavBarItem) {}

    @Deprecated(
        """"Create an instance of OnBackPressedCallback
                and register it using LunaSDK.navigationFeature#setOnBackPressedCallbacks.
                See the sample app for more details and the wiki."""
    )
    open fun consumeBackPress(navigated: Boolean): Boolean {
       return false
    }
}
