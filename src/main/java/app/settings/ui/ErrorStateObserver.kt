/*
 * Swaps the About link list for an error view that matches the current PageLoadState, then reports
 * a user-facing full-screen API error. The retry callback handed to the error view reloads menu
 * items, records a restart button event and restores the list, hiding the overlay.
 */
package app.settings.ui

import android.view.View
import app.analytics.events.ButtonAction
import app.analytics.events.ErrorDisplayType
import app.analytics.events.ErrorDomain
import app.analytics.events.ErrorEventReporter
import app.analytics.events.ErrorType
import app.pageloader.state.PageLoadState
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.tve.presentation.activities.AboutActivity
import com.diy.watcher.R
import androidx.lifecycle.Observer

class ErrorStateObserver<T>(private val activity: AboutActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val state = t as PageLoadState
        val binding = activity.binding
        // The list is hidden before the overlay is shown so the two never appear together.
        binding.aboutLinksRecyclerView.visibility = View.GONE

        val lunaSDK = activity.service
        // The lambda runs only when the error view invokes it. It reloads through the activity's
        // view model, so new failures reach this observer again.
        val featureView = lunaSDK.errorViewFactory.createView(binding.aboutErrorOverlayContainer, state, {
            AboutActivity.viewModelOf(activity).loadMenuItems()
            activity.trackEvent(ButtonAction.RESTART.label, activity.getString(R.string.retry))
            activity.binding.aboutErrorOverlayContainer.visibility = View.GONE
            activity.binding.aboutLinksRecyclerView.visibility = View.VISIBLE
        })
        binding.aboutErrorOverlayContainer.run {
            // Each change builds a new error view, and clearing the container first keeps repeated
            // failures from stacking overlays.
            removeAllViews()
            addView(featureView)
            visibility = View.VISIBLE
        }

        // The buttons are reported Close first, then Try Again. The error code is the same fixed
        // text whatever the state holds.
        val secondaryButton = ErrorPayload.ErrorCTA("Close", activity.getString(R.string.close))
        val primaryButton = ErrorPayload.ErrorCTA("Try Again", activity.getString(R.string.retry))

        ErrorEventReporter().sendErrorEvent(
            ErrorPayload.ActionType.USER_FACING,
            ErrorDomain.GENERAL,
            ErrorType.APIERROR,
            "default error code",
            activity.getString(R.string.content_error_dialog_title),
            ErrorDisplayType.FULLSCREEN,
            activity.getString(R.string.content_error_dialog_message),
            listOf(secondaryButton, primaryButton)
        )
    }
}
