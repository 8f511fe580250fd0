/*
 * Shows the app info screen: it tracks the screen, inflates the layout and observes the view
 * model's appInfo stream with an AppInfoObserver bound to this activity, which fills in the view.
 * Leaving is reported twice: a back press records a back-button click, and destruction records
 * navigation to the previous screen name.
 */
package com.veltavo.tve.presentation.activities

import android.os.Bundle
import app.core.client.databinding.ActivityAppInfoBinding
import app.analytics.events.BrowseScreenTracker
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenName
import app.analytics.events.ScreenTracker
import app.settings.ui.AppInfoObserver
import app.settings.ui.BaseScreenActivity
import app.account.viewmodels.AppInfoModel
import app.account.viewmodels.AppInfoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppInfoActivity : BaseScreenActivity() {
    lateinit var binding: ActivityAppInfoBinding

    private val viewModel by viewModel<AppInfoViewModel>()

    /**
     * Back handling runs first, so the click is recorded after the activity has begun to finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        InteractionTracker().trackClick(
            element = ButtonAction.BACKBUTTON.label,
            locationContainer = ScreenName.ACCOUNT.route
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen(ScreenName.APPINFO.route)
        binding = ActivityAppInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.appInfo.observe(this, AppInfoObserver<AppInfoModel>(this))
    }

    override fun onDestroy() {
        // Reports the screen being returned to, read from ScreenTracker at destroy time.
        BrowseScreenTracker().trackPageNavigation(ScreenTracker.previousScreenName)
        super.onDestroy()
    }
}
