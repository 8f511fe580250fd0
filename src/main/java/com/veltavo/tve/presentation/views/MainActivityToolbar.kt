/*
 * Main-screen toolbar that reacts to page changes and nav-bar choices. It attaches a
 * ToolbarScrollFade to each page's list, records which nav item was picked, tracks nav, logo and
 * back-button clicks, and keeps the parent AppBarLayout's expansion in line with the list.
 * onPageChanged2 and onNavItemSelected both end in syncAppBarScroll, which acts only on every
 * second call, so expansion changes after two such calls. Partner logo and name visibility follow
 * LiveData from PartnerViewModel, observed on the hosting context.
 */
package com.veltavo.tve.presentation.views

import android.util.AttributeSet
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.mobile.presentation.LunaMainActivity
import app.subscription.model.NavBarItem
import com.veltavo.luna.presentation.LunaMainActivityToolbar
import app.ads.timeline.getActivity
import app.ads.timeline.showNotEntitledToast
import app.analytics.events.ApptentiveHelper
import app.collection.component.ClickAction
import app.analytics.events.ButtonAction
import app.analytics.events.ScreenType as ContainerType
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenName
import app.analytics.events.ScreenTracker
import app.playlist.presenter.EntitlementChecker
import app.settings.PartnerViewModel
import app.ui.toolbar.ToolbarScrollFade
import com.diy.watcher.R
import com.google.android.material.appbar.AppBarLayout
import org.koin.core.KoinComponent
import org.koin.core.inject

class MainActivityToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LunaMainActivityToolbar(context, attrs, 0), KoinComponent {
    /**
     * True when the latest nav item has the same alias as the one before it; syncAppBarScroll then
     * scrolls the list to the top and expands the app bar with animation.
     */
    private var sameNavItem = false
    /**
     * Flips on each syncAppBarScroll call; only a call that finds it true does any work.
     */
    private var layoutToggle = false
    /**
     * List of the current page, or null when the page has none; used by syncAppBarScroll and by
     * the Account item.
     */
    private var currentRecycler: RecyclerView? = null
    private var headerAnimator: ToolbarScrollFade? = null

    internal lateinit var logoImage: ImageView
    internal lateinit var logoText: TextView
    private val channelPlaybackPresenter: EntitlementChecker by inject()
    internal val partnerLogoHandler: PartnerViewModel by inject()
    private val visitedNavItems: HashSet<String> = HashSet()
    /**
     * Alias of the previous selection, compared case-insensitively with the next one.
     */
    private var lastNavItemId: String = ""
    private val tveApptentive: ApptentiveHelper by inject()
    /**
     * Set to Home for /home routes and to the nav item's title on selection; back presses pop to
     * root unless it equals Home.
     */
    private var currentPageName: String = ""

    override fun onPageChanged2(
        requestContext: ClickAction?,
        targetPage: String,
        recycler: RecyclerView?,
    ) {
        super.onPageChanged2(requestContext, targetPage, recycler)
        // startsWith, so any route under /home counts, such as /home/featured.
        if (targetPage.startsWith("/home")) {
            engageApptentive("home_launched")
            currentPageName = "Home"
        }

        recycler?.let {
            headerAnimator = ToolbarScrollFade(this)
            // On the live-now page the toolbar stays fully shown instead of fading with the list.
            if (targetPage.contains("/live-now")) {
                headerAnimator?.apply {
                    recyclerView = recycler
                    toolbar.translationY = 0f
                    toolbar.alpha = 1f
                }
            } else {
                headerAnimator?.bind(recycler)
            }
        }
        // Stored even when null, so on a page without a list syncAppBarScroll has no list to
        // scroll or check.
        currentRecycler = recycler
        syncAppBarScroll()
    }

    override fun clearPageContent() {
        pageContent = null
        headerAnimator?.recyclerView = null
        headerAnimator = null
    }

    override fun onNavItemSelected(navBarItem: NavBarItem) {
        // The toast flag is the checker's isAllowed only for the Shows item; every other title
        // passes false.
        context.showNotEntitledToast(
            if (navBarItem.title == "Shows") channelPlaybackPresenter.isAllowed else false,
        )
        when (navBarItem.title) {
            "Account" -> {
                // Account pins the toolbar fully visible against the last page's list, as on the
                // live-now page.
                headerAnimator?.apply {
                    recyclerView = currentRecycler
                    toolbar.translationY = 0f
                    toolbar.alpha = 1f
                }
                // Only the Account item switches screen tracking on here.
                ScreenTracker.isScreenTrackingEnabled = true
            }
            "Home" -> {
                engageApptentive("home_launched")
            }
        }

        // The title is mapped through navItemTitle, so an On Now item is reported as the live
        // route in every label field.
        InteractionTracker().trackClick(
            navItemTitle(navBarItem),
            locationPosition = 0,
            locationContainer = ContainerType.NAVIGATION.path,
            locationLabel = navItemTitle(navBarItem),
            linkText = navItemTitle(navBarItem),
            screenPath = navItemTitle(navBarItem),
        )

        // Compared before lastNavItemId is overwritten; a previous alias of home and a new one of
        // Home gives true.
        sameNavItem = lastNavItemId.equals(navBarItem.alias, true)
        visitedNavItems.add(navBarItem.alias)
        lastNavItemId = navBarItem.alias
        currentPageName = navBarItem.title
        syncAppBarScroll()
    }

    /**
     * Always logs a back-button click. It returns true whenever the current page isn't Home, even
     * if the host is not a LunaMainActivity, and false on Home.
     */
    override fun consumeBackPress(dispatchNavigation: Boolean): Boolean {
        trackNavEvent(ButtonAction.BACKBUTTON.label, "")
        if (currentPageName != "Home") {
            (getActivity() as? LunaMainActivity)?.popToRoot()
            return true
        }
        return false
    }

    /**
     * Matches On Now anywhere in the title and substitutes ScreenName.LIVE.route; other titles
     * pass through unchanged.
     */
    private fun navItemTitle(navBarItem: NavBarItem): String = if (navBarItem.title.contains("On Now")) ScreenName.LIVE.route else navBarItem.title

    /**
     * The container label is the interaction type itself, and the screen path is always the home
     * route.
     */
    private fun trackNavEvent(interactionType: String, screenName: String) {
        InteractionTracker().trackClick(
            interactionType,
            locationPosition = 0,
            locationContainer = interactionType,
            linkText = screenName,
            screenPath = ScreenName.HOME.route,
        )
    }

    /**
     * Acts on every second call only. When the same nav item was selected again, scrolls the list
     * back to the top and expands the AppBarLayout with animation; otherwise expands it if the list
     * cannot scroll further up and collapses it if it can.
     */
    fun syncAppBarScroll() {
        // Starting from false, call one only sets the flag, call two resets it and runs the branch
        // below, and call three is skipped again.
        if (!layoutToggle) {
            layoutToggle = true
            return
        }
        layoutToggle = false
        if (sameNavItem) {
            currentRecycler?.layoutManager?.scrollToPosition(0)
            setAppBarExpanded(true, true)
        } else {
            currentRecycler?.apply {
                // canScrollVertically(-1) is false when the list is already at its top, so the app
                // bar expands; otherwise it collapses.
                if (!canScrollVertically(-1)) {
                    setAppBarExpanded(true, false)
                } else {
                    setAppBarExpanded(false, false)
                }
            }
        }
    }

    /**
     * Does nothing unless the direct parent is an AppBarLayout; state chooses expanded or
     * collapsed and updateHeader is passed on as the animate flag.
     */
    fun setAppBarExpanded(state: Boolean, updateHeader: Boolean) {
        (parent as? AppBarLayout)?.setExpanded(
            state,
            updateHeader,
        )
    }

    private fun engageApptentive(event: String) {
        tveApptentive.engage(event)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Tapping the logo returns the main activity to its root page, closes the keyboard and
        // logs a logo click with the home label.
        findViewById<View>(R.id.logo)?.setOnClickListener {
            val mainActivity = getActivity() as? LunaMainActivity
            mainActivity?.popToRoot()
            hideKeyboard(it)
            trackNavEvent(ButtonAction.TLCLOGO.label, context.getString(R.string.home))
        }
        logoImage = findViewById(R.id.affiliateLogo)
        logoText = findViewById(R.id.affiliateLogoText)
        // Both observers take the view's context as the lifecycle owner, so the cast throws if
        // that context is not a LifecycleOwner.
        partnerLogoHandler.partnerLogoVisible.observe(
            context as LifecycleOwner,
            Observer {
                logoImage.visibility = if (it) VISIBLE else GONE
            },
        )
        partnerLogoHandler.partnerNameVisible.observe(
            context as LifecycleOwner,
            Observer {
                logoText.visibility = if (it) VISIBLE else GONE
                if (it) {
                    // The name is written only when the text becomes visible; hiding it leaves the
                    // old text in place.
                    logoText.text = partnerLogoHandler.partnerName
                }
            },
        )
    }

    override fun setTitle(title: CharSequence?) {
        // Any title passed in is replaced with an empty string, so the toolbar never shows title
        // text.
        super.setTitle("")
    }

    private fun hideKeyboard(view: View) {
        // The keyboard is closed through the tapped view's window token; nothing happens when
        // there is no host activity.
        getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { imm ->
            if (imm is InputMethodManager) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    companion object
}
