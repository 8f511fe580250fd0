/*
 * Shows the about screen: it inflates the layout, sets up the toolbar with up navigation, and
 * binds a link list whose adapter is built from the view model's menu items. The view model gets a
 * version string formatted from the build's version name. Its navigationTarget, isLoading and
 * errorState streams are watched by observer classes that each receive this activity and act on
 * it. Analytics record the screen on creation and a back-button click when the activity is
 * destroyed.
 */
package com.veltavo.tve.presentation.activities

import android.os.Bundle
import app.core.client.AppFlags
import app.core.client.databinding.ActivityAboutBinding
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenName
import app.analytics.events.ScreenTracker
import app.linkmenu.adapter.LinkMenuAdapter
import app.settings.ui.AppInfoOpenObserver
import app.settings.ui.BaseScreenActivity
import app.settings.ui.CopyAndCloseListener
import app.settings.ui.ErrorStateObserver
import app.settings.ui.MenuItemSelectedHandler
import app.settings.ui.NoOpRunnable
import app.settings.ui.UrlOpenObserver
import app.account.viewmodels.AboutMenuViewModel
import app.links.model.LinkDraft
import app.pageloader.state.PageLoadState
import app.core.common.base.view.extensions.setStatusBarColor
import app.luna.LunaInitializer
import com.diy.watcher.BuildConfig
import com.diy.watcher.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutActivity : BaseScreenActivity() {
    lateinit var binding: ActivityAboutBinding
    /**
     * Null until onCreate copies ScreenTracker.previousScreenName into it, which happens after
     * this screen has been tracked.
     */
    var pageName: String? = null
    val service by inject<LunaInitializer>()
    private val viewModel by viewModel<AboutMenuViewModel>()

    /**
     * Lazy, so the view model is resolved on first use in onCreate and not at construction. The
     * selection handler wraps the view model, so taps on menu items go back to it.
     */
    private val linksAdapter by lazy { LinkMenuAdapter(viewModel.menuItems, this, MenuItemSelectedHandler(viewModel)) }

    /**
     * Every click is reported at position 0 under the ACCOUNT container, whatever screen sends it.
     */
    fun trackEvent(action: String, buttonText: String) {
        InteractionTracker().trackClick(
            element = action,
            locationPosition = 0,
            locationContainer = ScreenName.ACCOUNT.route,
            linkText = buttonText
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen(ScreenName.ABOUT.route)
        pageName = ScreenTracker.previousScreenName
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.aboutModalToolbar.run {
            setSupportActionBar(this)
            supportActionBar?.setTitle(R.string.about)
            // The navigation icon hands control to CopyAndCloseListener, which holds this
            // activity.
            setNavigationOnClickListener(CopyAndCloseListener(this@AboutActivity))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        binding.aboutLinksRecyclerView.run {
            adapter = linksAdapter
        }
        viewModel.run {
            // Set before the observers are attached, so the view model already has the formatted
            // version text when the list and observers use it.
            versionText = getString(
                R.string.version_text,
                BuildConfig.VERSION_NAME
            )
            navigationTarget.observe(this@AboutActivity, UrlOpenObserver<LinkDraft>(this@AboutActivity))
            isLoading.observe(this@AboutActivity, AppInfoOpenObserver<Boolean>(this@AboutActivity))
            errorState.observe(this@AboutActivity, ErrorStateObserver<PageLoadState>(this@AboutActivity))
        }

        // The background thread is started only when AppFlags.skipStartupTask is false.
        if (!AppFlags.skipStartupTask) {
            Thread(NoOpRunnable(this)).start()
        }
        setStatusBarColor(R.color.brand_highlight_alpha_25)
    }

    companion object {
        /**
         * Lets helper classes outside this activity reach the private view model.
         */
        fun viewModelOf(activity: AboutActivity): AboutMenuViewModel = activity.viewModel
    }

    override fun onDestroy() {
        // Sent on every destroy, whatever caused it, with empty link text.
        trackEvent(ButtonAction.BACKBUTTON.label, "")
        super.onDestroy()
    }
}
