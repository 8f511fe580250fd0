/*
 * Shows the My List page inside a LunaModalActivity and rebuilds it when a favorite changes
 * elsewhere. The page fragment and the last page request live in the companion, so every instance
 * shares them. Each new instance replaces the fragment in its init block, and createPageFragment
 * then hands that fragment to the base class. refresh reloads through the current fragment's view
 * model with the stored request. onResume, after a stop, swaps in a fresh fragment if
 * PosterSecondaryFavoriteListWidget flagged a favorite change. Both paths then replay the current
 * intent through onNewIntent.
 */
package com.veltavo.tve.presentation.activities

import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenName
import app.collection.component.PageLoadRequest
import app.luna.modal.LunaModalActivity
import app.settings.Refreshable
import com.veltavo.luna.mobile.presentation.LunaPageLoaderFragment
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.diy.watcher.R
import com.veltavo.tve.ui.components.views.contentgrid.cards.PosterSecondaryFavoriteListWidget

class MyListActivity : LunaModalActivity(), Refreshable {
    init {
        // Runs at construction, so the lateinit companion field is already set when any instance
        // method reads it.
        lunaPageLoaderFragment = LunaPageLoaderFragment()
    }
    companion object {
        /**
         * While this is null, refresh skips the reload and only replays the intent.
         */
        var pageLoadRequest: PageLoadRequest? = null
        lateinit var lunaPageLoaderFragment: LunaPageLoaderFragment
    }

    private var wasStopped: Boolean = false

    override fun refresh() {
        pageLoadRequest?.let {
            lunaPageLoaderFragment.pageLoadRequest = it
            lunaPageLoaderFragment.viewModel.loadPage(it, false)
        }
        // Runs even when no request is stored.
        onNewIntent(intent)
    }

    override val layoutId: Int
        get() = R.layout.activity_my_list

    override fun isDismissible(): Boolean = false

    override fun createPageFragment(): LunaPageLoaderBaseFragment {
        return lunaPageLoaderFragment
    }

    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager
        // The fragment manager is taken before super.onBackPressed, and the shared fragment is
        // hidden afterwards only if it is still visible.
        super.onBackPressed()
        InteractionTracker().trackClick(
            element = ButtonAction.BACKBUTTON.label,
            locationContainer = ScreenName.ACCOUNT.route,
        )

        if (lunaPageLoaderFragment.isVisible) {
            fragmentManager.beginTransaction()
                .hide(lunaPageLoaderFragment).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.my_list)
        }
        // wasStopped is set in onStop, so this check runs only on resumes that follow a stop,
        // never on the first resume after creation.
        if (wasStopped) {
            wasStopped = false
            if (PosterSecondaryFavoriteListWidget.favoriteChanged) {
                // The shared flag is reset before rebuilding, so one change causes one rebuild.
                PosterSecondaryFavoriteListWidget.favoriteChanged = false
                lunaPageLoaderFragment = LunaPageLoaderFragment()
                onNewIntent(intent)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        wasStopped = true
    }
}
