/*
 * Toolbar for modal pages that picks a scroll behaviour from the page route, shows or hides itself
 * based on the click that opened the page, and mirrors partner logo and name state from a
 * PartnerViewModel resolved through Koin. onFinishInflate wires the back button and two LiveData
 * observers, using the host activity as lifecycle owner. onPageBound swaps the ToolbarBehavior,
 * and clearPageState, which also runs on detach, unbinds it. onLayout passes the current height to
 * the active behaviour. Back presses are tracked but never reported as handled.
 */
package com.veltavo.tve.presentation.views

import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.get
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ads.timeline.getActivity
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenTracker as ScreenState
import app.analytics.events.ScreenType
import app.collection.component.ClickAction
import app.di.KoinHelper
import app.settings.PartnerViewModel
import app.tve.widget.herocarousel.ShowHeroView
import app.toolbar.bindings.ModalToolbarScrollObserver
import app.toolbar.bindings.ModalToolbarTitleObserver
import app.toolbar.bindings.ModalToolbarVisibilityObserver
import app.toolbar.bindings.ScreenLoadTimerFactory
import app.ui.toolbar.HeroToolbarBehavior
import app.ui.toolbar.ToolbarBehavior
import app.ui.toolbar.ToolbarScrollFade
import android.content.Context
import android.util.AttributeSet
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.luna.mobile.presentation.PlayerModalActivity
import com.veltavo.luna.presentation.LunaModalActivityToolbar
import com.diy.watcher.R
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject

open class ModalActivityToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LunaModalActivityToolbar(context, attrs, 0), KoinComponent {
    /**
     * At most one behaviour is bound at a time, because onPageBound unbinds the old one before
     * replacing it and clearPageState unbinds and clears it.
     */
    private var pageBehavior: ToolbarBehavior? = null
    internal lateinit var logoImage: ImageView
    internal lateinit var logoText: TextView

    /**
     * Resolved lazily from the container that getKoin returns, so it is created on first use in
     * onFinishInflate.
     */
    private val partnerLogoHandlerLazy = inject<PartnerViewModel>()
    internal val partnerLogoHandler: PartnerViewModel by partnerLogoHandlerLazy
    private val screenLoadTimerLazy = lazy(ScreenLoadTimerFactory)
    private val screenLoadTimer: ScreenLoadTimer by screenLoadTimerLazy

    override fun onFinishInflate() {
        super.onFinishInflate()
        // If getActivity returns null, the back call is skipped but the click is still tracked.
        findViewById<ImageButton>(R.id.back).setOnClickListener {
            getActivity(this)?.onBackPressed()
            trackBackButtonClick()
        }
        logoImage = findViewById(R.id.affiliateLogo)
        logoText = findViewById(R.id.affiliateLogoText)
        // The host activity must be a LifecycleOwner, because lifecycleOwner casts it without a
        // check.
        partnerLogoHandler.partnerLogoVisible.observe(
            lifecycleOwner, ModalToolbarVisibilityObserver(this)
        )
        partnerLogoHandler.partnerNameVisible.observe(
            lifecycleOwner, ModalToolbarTitleObserver(this)
        )
    }

    /**
     * Records the press and returns false, so the event is never reported as consumed here.
     */
    override fun onBackPressed(): Boolean {
        InteractionTracker().trackClick(
            element = ButtonAction.BACKBUTTON.label,
            locationContainer = ScreenType.BACKBUTTON.path,
            screenPath = ScreenState.resolveVideoScreenName()
        )

        return false
    }

    override fun onPageBound(action: ClickAction?, targetPage: String, view: RecyclerView?) {
        if (view != null) {
            pageBehavior?.unbind()
            // Routes map like this: "/shows" gets the fade; "/show/42" or "/playlist/7" get the
            // hero behaviour; anything else gets the fade. "/shows" is tested first because it
            // also starts with "/show".
            pageBehavior = when {
                targetPage == "/shows" -> ToolbarScrollFade(this)
                targetPage.startsWith("/show") || targetPage.startsWith("/playlist") -> HeroToolbarBehavior(this)
                else -> ToolbarScrollFade(this)
            }
            // Every branch above assigns a non-null behaviour, so the assertion holds.
            pageBehavior!!.bind(view)

            // A show click always shows the toolbar, and a link click shows it unless the route
            // starts with /channel. Otherwise only /show-prefixed routes keep it visible, so a
            // different click type leading to /channel/5 hides it.
            visibility = when {
                action is ClickAction.ShowItemClick -> VISIBLE
                action is ClickAction.LinkItemClick && !targetPage.startsWith("/channel") -> VISIBLE
                targetPage.startsWith("/show") -> VISIBLE
                else -> GONE
            }

            // Player modals get no layout flags. Other activities lay content out under the status
            // bar with LAYOUT_FULLSCREEN.
            getActivity(this)?.window?.decorView?.systemUiVisibility =
                if (getActivity(this) is PlayerModalActivity) {
                    0
                } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
        }

        // This part also runs when view is null, reusing any hero behaviour left from an earlier
        // bind. The base class binding runs last, after the behaviour is set up.
        val herobehavior = pageBehavior as? HeroToolbarBehavior
        herobehavior?.offsetData?.observe(
            lifecycleOwner,
            ModalToolbarScrollObserver(herobehavior, this, view)
        )
        super.onPageBound(action, targetPage, view)
    }

    /**
     * Does not call super. It drops the page reference and unbinds the behaviour so the next bind
     * starts from nothing.
     */
    override fun clearPageState() {
        pageContent = null
        pageBehavior?.unbind()
        pageBehavior = null
    }

    override fun getKoin(): Koin = KoinHelper.getKoin()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearPageState()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Refreshed on every layout pass so the behaviour always works from the current measured
        // height.
        pageBehavior?.setBackgroundMode(height)
    }

    /**
     * Only index 0 has any effect. If the list's first child is not a ShowHeroView, the list is
     * pushed down by the toolbar height and padded with false; otherwise padding with true is
     * applied. recyclerView[0] requires at least one child.
     */
    fun animatePageContent(
        recyclerView: RecyclerView?,
        index: Int,
        behavior: HeroToolbarBehavior
    ) {
        if (recyclerView != null) {
            if (recyclerView[0] !is ShowHeroView && index == 0) {
                recyclerView.translationY = height.toFloat()
                behavior.applyBottomPadding(recyclerView, false)
            } else if (index == 0) {
                behavior.applyBottomPadding(recyclerView, true)
            }
        }
    }

    private val lifecycleOwner get() = getActivity(this) as LifecycleOwner

    /**
     * Consumes every menu click by returning true without acting on it.
     */
    private object NoOpMenuItemClickListener : Toolbar.OnMenuItemClickListener {
        override fun onMenuItemClick(v: MenuItem): Boolean = true
    }

    /**
     * Any listener passed in is ignored, and the no-op listener is installed instead.
     */
    override fun setOnMenuItemClickListener(listener: OnMenuItemClickListener?) {
        // No op
        super.setOnMenuItemClickListener(NoOpMenuItemClickListener)
    }

    /**
     * Sends the same event as onBackPressed, with the video screen name resolved at click time.
     */
    private fun ModalActivityToolbar.trackBackButtonClick() {
        InteractionTracker().trackClick(
            element = ButtonAction.BACKBUTTON.label,
            locationContainer = ScreenType.BACKBUTTON.path,
            screenPath = ScreenState.resolveVideoScreenName()
        )
    }

    companion object
}
