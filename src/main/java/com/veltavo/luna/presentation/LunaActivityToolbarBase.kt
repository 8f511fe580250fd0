/*
 * Abstract Toolbar, also a LifecycleObserver, that keeps a reference to the RecyclerView of the
 * current page for subclasses. onPageChanged2 first notifies the older onPageTargeted hook and
 * then stores the new content. clearPageContent drops the reference. handleBackPressed defaults to
 * false.
 */
package com.veltavo.luna.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.collection.component.ClickAction
import androidx.lifecycle.LifecycleObserver

abstract class LunaActivityToolbarBase : Toolbar, LifecycleObserver {
    /**
     * The current page RecyclerView.
     */
    var pageContent: RecyclerView? = null

    /**
     * The default returns false.
     */
    @Deprecated("Create an instance of OnBackPressedCallback\n                and register it using LunaSDK.navigationFeature#setOnBackPressedCallbacks.\n                See the sample app for more details and the wiki.")
    open fun handleBackPressed(): Boolean = false
    /**
     * With JvmOverloads, Java callers also get a Context-only constructor; both shorter forms pass
     * defStyleAttr 0 to the three-argument constructor.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Called when a new page is targeted. Forwards to the deprecated [onPageTargeted]
     * and keeps [content] as the current page content.
     */
    open fun onPageChanged2(requestContext: ClickAction?, targetPage: String, content: RecyclerView?) {
        // The old hook is called before pageContent is replaced. Subclasses that override only
        // onPageTargeted are still notified, and they still see the previous page's content.
        onPageTargeted(targetPage)
        pageContent = content
    }

    /**
     * Clears the current page content.
     */
    open fun clearPageContent() {
        pageContent = null
    }

    @Deprecated(message = "This method should not be used anymore as there is a new version that provides PageRecyclerView",
        replaceWith = ReplaceWith("onPageChanged(requestContext: PageLoadRequestContext?, targetPage: String, content: RecyclerView)")
    )
    /**
     * The default body is empty, so overriding it is optional.
     */
    open fun onPageTargeted(targetPage: String) {
    }
}
