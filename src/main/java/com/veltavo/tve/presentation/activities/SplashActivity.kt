/*
 * Acts as the launch screen: onCreate builds a two-destination navigation graph, and
 * handleDeepLink turns the route held by DeepLinkRouter into an app destination. Fixed URLs map to
 * tab indexes, while other routes are parsed from the route name and handed to ContentViewModel,
 * whose events are then observed to open a show, playlist, player or auth screen. Every exit path
 * calls lunaSdk.launchActivity and finishes this activity, and most of them also clear
 * deepLinker.route so the same link is not reused.
 */
package com.veltavo.tve.presentation.activities

import android.content.Intent
import android.os.Bundle
import app.ads.timeline.isNotEmpty
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.collection.component.ClickAction
import app.collection.component.ItemKind
import app.collection.component.PageLoadRequest
import app.deeplink.ContentViewModel
import app.deeplink.DeepLinkRouter
import app.deeplink.DeepLinkState
import app.deeplink.EpisodeErrorHandler
import app.deeplink.FirstEpisodeHandler
import app.luna.LunaInitializer
import app.luna.feature.BrowseFeature
import app.luna.feature.NavBarFeature.Companion.navigateToPage
import app.luna.modal.BaseActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.veltavo.tve.presentation.fragments.OnboardingFragment
import com.veltavo.tve.presentation.fragments.SplashFragment
import io.reactivex.rxkotlin.addTo
import com.diy.watcher.R
import io.reactivex.android.schedulers.AndroidSchedulers

open class SplashActivity : BaseActivity(), LunaInitializer.LunaAvailability {
    override val clientId: Boolean
        get() = false

    /**
     * Each delegate resolves its dependency on first access, so nothing is looked up until
     * handleDeepLink or a launch method first reads it.
     */
    private val deepLinker: DeepLinkRouter by lazy(DeepLinkerProvider(this, null, null))
    private val lunaSdk: LunaInitializer by lazy(LunaSdkProvider(this, null, null))
    private val viewModel: ContentViewModel by lazy(ViewModelProvider(this, null, null))

    init {
        // created but never read
        lazy(UseCaseProvider(this, null, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The splash screen starts the graph; its observers move on to onboarding.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController
        // The graph is set in code with splashFragment as the start destination and
        // onBoardingFragment as the only other destination.
        navController.graph = navController.createGraph(startDestination = R.id.splashFragment) {
            fragment<SplashFragment>(R.id.splashFragment)
            fragment<OnboardingFragment>(R.id.onBoardingFragment)
        }
    }

/**
 * Finishes this activity first, then starts the Luna activity and AuthLauncherActivity; the
 * "Route" extra is added only when a route is given, for example from a fallbackTitle event.
 */
fun launchAuthLauncher(route: String? = null) {
    finish()
    lunaSdk.launchActivity(this)
    val intent = Intent(this, AuthLauncherActivity::class.java)
    route?.also {
        intent.putExtra("Route", route)
    }
    startActivity(intent)
}
    override fun onBackPressed() {
        super.onBackPressed()
        // Records the back press as a BACKBUTTON click at position 0, after the default handling
        // has run.
        InteractionTracker().trackClick(ButtonAction.BACKBUTTON.label, locationPosition = 0)
    }

    fun handleDeepLink() {
        // deeplink is the route name as text, and the branch below runs only when the route has a
        // url.
        val deeplink = deepLinker.route?.name.toString()
        deepLinker.route?.url?.apply {
            // Exact URL matches select a tab: 0 for home, 1 for shows and show, 2 for live and
            // live-now, 3 for search and 4 for account.
            when (this) {
                "/live", "/live-now" -> navigateToTab(2)
                "/shows" -> navigateToTab(1)
                "/home" -> navigateToTab(0)
                "/search" -> navigateToTab(3)
                "/account" -> {
                    // The pending flag is raised before leaving, so it is already set when the
                    // account tab opens.
                    DeepLinkState.pending = true
                    navigateToTab(4)
                }

                "/show" -> navigateToTab(1)

                else -> {
                    with(viewModel) {
                        // Checks run in order, so the plural keys come first: "x/episodes/42" must
                        // hit "episodes" and yield "42", not "s/42" from the "episode" branch.
                        // substringAfter returns the whole name when the slash form is absent, so
                        // "episode42" loads "episode42".
                        when {
                            deeplink.contains("episodes") -> loadVideo(deeplink.substringAfter("episodes/"))
                            deeplink.contains("episode") -> loadVideo(deeplink.substringAfter("episode/"))
                            deeplink.contains("live") -> loadVideo(deeplink.substringAfter("live/"))
                            deeplink.contains("videos") -> loadVideo(deeplink.substringAfter("videos/"))
                            deeplink.contains("video") -> loadVideo(deeplink.substringAfter("video/"))
                            deeplink.contains("shows") -> loadContent(deeplink.substringAfterLast("shows/"))
                            deeplink.contains("show") -> loadContent(deeplink.substringAfterLast("show/"))
                            deeplink.contains("playlist") -> {
                                // An empty playlist ID skips the fetch and raises invalidIdEvent
                                // instead.
                                deeplink.substringAfterLast("playlist/").takeIf {
                                    !it.isNullOrEmpty()
                                }?.let { playlistId ->
                                    with(lunaSDK.contentFeature) {
                                        // The link lookup runs on the IO scheduler and reports on
                                        // the main thread, and the subscription is added to
                                        // disposables so it is cleared along with them.
                                        getLinkUseCase
                                            .getLink(playlistId)
                                            .map { item -> BrowseFeature.toLinkItem(item) }
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                            .subscribe(FirstEpisodeHandler(viewModel), EpisodeErrorHandler(viewModel))
                                            .addTo(disposables)
                                    }
                                } ?: run {
                                    invalidIdEvent.setValue(true)
                                }
                            }

                            else -> {
                                // A name that matches no keyword raises both the error event and
                                // the invalid-ID event.
                                errorEvent.setValue(true)
                                invalidIdEvent.setValue(true)
                            }
                        }
                    }
                }
            }
        }
        // Observers are attached after the routing above, and each event leads to a screen launch
        // or dismissal that finishes this activity.
        with(viewModel) {
            errorEvent.observe(this@SplashActivity) { dismiss() }
            invalidIdEvent.observe(this@SplashActivity) { launchDeepLink(this@SplashActivity) }
            fallbackTitle.observe(this@SplashActivity, {
                launchAuthLauncher(it)
            })
            secondaryTitle.observe(this@SplashActivity, { launchShowScreen(it) })
            seasonTitle.observe(this@SplashActivity, { launchPlayListScreen(it) })
            primaryTitle.observe(this@SplashActivity, { launchPlayerScreen(it) })
        }
    }

    /**
     * Opens the show page with a SHOW hook whose single parameter is the last path segment, so
     * "/shows/abc" gives "abc", then clears the route and finishes.
     */
    private fun launchShowScreen(url: String) {
        lunaSdk.launchActivity(this)
        with(lunaSdk) {
            realmsClient.navigateToPage(
                PageLoadRequest(
                    targetPage = url,
                    pageLoadRequestContext = ClickAction.DismissClick,
                    pageLoadedHookType = ItemKind.SHOW,
                    pageLoadedHookParams = arrayListOf(url.substringAfterLast("/"))
                )
            )
        }
        with(deepLinker) { route = null }
        finish()
    }

    /**
     * Follows the same flow as launchShowScreen but sets no hook type or parameters.
     */
    private fun launchPlayListScreen(url: String) {
        lunaSdk.launchActivity(this)
        with(lunaSdk) {
            realmsClient.navigateToPage(
                PageLoadRequest(
                    targetPage = url,
                    pageLoadRequestContext = ClickAction.DismissClick,
                )

            )
        }
        with(deepLinker) { route = null }
        finish()
    }

    /**
     * Opens the target with a URL hook and an empty parameter list.
     */
    private fun launchPlayerScreen(url: String) {
        lunaSdk.launchActivity(this)
        with(lunaSdk) {
            realmsClient.navigateToPage(
                PageLoadRequest(
                    targetPage = url,
                    pageLoadRequestContext = ClickAction.DismissClick,
                    pageLoadedHookType = ItemKind.URL,
                    pageLoadedHookParams = arrayListOf()
                )
            )
        }
        with(deepLinker) { route = null }
        finish()
    }

    fun dismiss() {
        lunaSdk.launchActivity(this)
        finish()
    }

    /**
     * Starts the Luna activity on the given tab index, clears the route and finishes.
     */
    private fun navigateToTab(index: Int) {
        lunaSdk.launchActivity(this, index)
        with(deepLinker) { route = null }
        finish()
    }

    companion object {

        /**
         * Takes the activity as a parameter because the companion has no instance. A route with an
         * empty url is left in place, while a non-empty one is always cleared but navigated to
         * only when canRoute is true.
         */
        fun launchDeepLink(activity: SplashActivity) {
            activity.apply {
                lunaSdk.launchActivity(this)
                with(lunaSdk) {
                    with(deepLinker) {
                        route?.also {
                            if (it.url.isNotEmpty()) {
                                if (it.canRoute) {
                                    realmsClient.navigateToPage(
                                        PageLoadRequest(
                                            targetPage = it.url,
                                            pageLoadRequestContext = ClickAction.DismissClick,
                                        )
                                    )
                                }
                                route = null
                            }
                        }
                    }
                }
            }
            activity.finish()
        }
    }
}
