package com.veltavo.luna.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.collection.component.ClickAction

/**
 * The toolbar of a modal page activity. The page loader's calls on the toolbar reach the modal
 * forms: a page change is onPageBound, clearing the page is clearPageState, and a back press is
 * offered to onBackPressed, which returns true when the toolbar consumed it.
 * JvmOverloads provides the two-argument constructor used when inflating from XML.
 */
open class LunaModalActivityToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LunaActivityToolbarBase(context, attrs, defStyleAttr) {

    override fun onPageChanged2(requestContext: ClickAction?, targetPage: String, content: RecyclerView?) {
        onPageBound(requestContext, targetPage, content)
    }

    /**
     * A page of the modal is shown; the base keeps [view] as the current page content.
     */
    open fun onPageBound(action: ClickAction?, targetPage: String, view: RecyclerView?) {
        super.onPageChanged2(action, targetPage, view)
    }

    override fun clearPageContent() {
        clearPageState()
    }

    /**
     * The page of the modal is gone; the base drops the page content.
     */
    open fun clearPageState() {
        super.clearPageContent()
    }

    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun handleBackPressed(): Boolean = onBackPressed()

    /**
     * False means the back press was not consumed.
     */
    open fun onBackPressed(): Boolean = false
}
