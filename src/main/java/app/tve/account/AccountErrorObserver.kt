/*
 * Handles a failed page load on the account screen by swapping the account content for an error
 * view and reporting a user-facing API error. Both account containers are hidden and the overlay
 * container is emptied, filled with a newly built error view and shown. That view gets a retry
 * callback that reloads the account links, records the retry click and restores the containers
 * while hiding the overlay. The observed value must be a PageLoadState.
 */
package app.tve.account

import android.view.View
import androidx.lifecycle.Observer
import app.pageloader.state.PageLoadState
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.tve.presentation.fragments.AccountFragment
import com.diy.watcher.R
import app.analytics.events.ButtonAction
import app.analytics.events.ErrorDomain
import app.analytics.events.ErrorEventReporter
import app.analytics.events.ErrorType
import app.analytics.events.InteractionTracker

class AccountErrorObserver(private val fragment: AccountFragment) : Observer<Any> {

    override fun onChanged(value: Any) {
        with(fragment) {
            // Any value that is not a PageLoadState makes this cast throw a ClassCastException.
            val errorState = value as PageLoadState
            binding!!.topAccountContainer.visibility = View.GONE
            binding!!.bottomAccountContainer.visibility = View.GONE
            // The lambda runs only when the retry control is used, so the reload starts before the
            // containers are made visible again.
            val testErrorView = viewModel.lunaSDK.errorViewFactory.createView(binding!!.errorOverlayContainer, errorState) {
               viewModel.loadAccountLinks()
                InteractionTracker().trackClick(
                    element = ButtonAction.RESTART.label,
                    locationPosition = 0,
                    linkText = getString(R.string.retry)
                )
                binding!!.topAccountContainer.visibility = View.VISIBLE
                binding!!.bottomAccountContainer.visibility = View.VISIBLE
                binding!!.errorOverlayContainer.visibility = View.GONE
            }
            // Emptying the overlay first keeps only one error view in it when errors arrive
            // several times in a row.
            binding!!.errorOverlayContainer.removeAllViews()
            binding!!.errorOverlayContainer.addView(testErrorView)
            binding!!.errorOverlayContainer.visibility = View.VISIBLE
            // The reported event always uses a fixed error code and the generic content-error
            // title and message, whatever state was received.
            ErrorEventReporter().sendErrorEvent(
                actionType = ErrorPayload.ActionType.USER_FACING,
                typePrefix = ErrorDomain.GENERAL,
                typePostfix = ErrorType.APIERROR,
                errorCode = "default error code",
                errorName = getString(R.string.content_error_dialog_title),
                errorMessage = getString(R.string.content_error_dialog_message),
                errorActions = listOf(
                    ErrorPayload.ErrorCTA(
                        "Close",
                        getString(R.string.close)
                    ),
                    ErrorPayload.ErrorCTA(
                        "Try Again",
                        getString(R.string.retry)
                    )
                )
            )
        }
    }
}
