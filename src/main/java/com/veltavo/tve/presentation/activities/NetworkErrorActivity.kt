/*
 * Shows a full-screen error overlay and reports it as a user-facing network error event. The text
 * shown depends on two companion flags, liveIssueError and linkProviderError; linkProviderError()
 * sets the second while it builds its intent. onCreate clears a flag once it has used it, so each
 * flag affects only one launch. When no flag is set, a generic technical-issue message with the
 * 400 title is shown. Retry is handed to NetworkErrorRetryListener. Back moves the task to the
 * background on mobile builds and does nothing on other builds.
 */
package com.veltavo.tve.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.BuildConfig
import app.analytics.events.ErrorDisplayType
import app.analytics.events.ErrorDomain
import app.analytics.events.ErrorEventReporter
import app.analytics.events.ErrorType
import app.databinding2.TveErrorOverlayBinding
import app.settings.ui.BaseScreenActivity
import app.settings.ui.NetworkErrorRetryListener
import com.veltavo.android.events.payloads.ErrorPayload
import com.diy.watcher.R

class NetworkErrorActivity : BaseScreenActivity() {

    lateinit var binding: TveErrorOverlayBinding
    lateinit var errorMessage: String
    lateinit var errorTitle: String

    companion object {
        /**
         * Static flags shared across instances; if both are true, liveIssueError wins and
         * linkProviderError stays set for the next launch.
         */
        var linkProviderError = false
        var liveIssueError = false

        /**
         * The error screen for a failed TV provider link. errorType is the localized text of the
         * failure, which onCreate matches against its known link errors.
         */
        fun linkProviderError(context: Context, errorType: String): Intent {
            // The flag is set as soon as the intent is built, before any caller starts it.
            linkProviderError = true
            return Intent(context, NetworkErrorActivity::class.java)
                .putExtra("LINK_PROVIDER_ERROR_TYPE", errorType)
        }
    }

    override fun onBackPressed() {
        if (BuildConfig.mobileFormFactor) {
            moveTaskToBack(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with a null parent, so setContentView supplies the root's layout params.
        binding = TveErrorOverlayBinding.bind(layoutInflater.inflate(R.layout.tve_error_overlay, null, false))
        setContentView(binding.rootLayout)

        when {
            liveIssueError -> {
                errorMessage = getString(R.string.error_live_page_issue)
                errorTitle = getString(R.string.error_title)
                liveIssueError = false
            }

            linkProviderError -> {
                intent?.getStringExtra("LINK_PROVIDER_ERROR_TYPE")?.let { type ->
                    when (type) {
                        // The extra is compared with the same localized string. A caller passing
                        // that text gets the link-provider message with the no-title string, and
                        // any other text gets the common message with the error title.
                        getString(R.string.error_link_provider_issue) -> {
                            errorMessage = getString(R.string.error_link_provider_issue)
                            errorTitle = getString(R.string.error_no_title)
                        }
                        else -> {
                            errorMessage = getString(R.string.error_common_message)
                            errorTitle = getString(R.string.error_title)
                        }
                    }
                }
                linkProviderError = false
                // Only this path relabels the retry button.
                binding.retryButton.text = getString(R.string.error_link_provider_button_text)
            }

            else -> {
                errorMessage = getString(R.string.error_technical_issue)
                errorTitle = getString(R.string.error_400_title)
            }
        }

        binding.errorMessage.text = errorMessage

        // An empty title hides the title view instead of leaving blank space.
        if (errorTitle.isNotEmpty()) {
            (binding.errorTitle).text = errorTitle
        } else {
            binding.errorTitle.visibility = View.GONE
        }

        // Builds that are not mobile give the retry button focus and set the message's vertical
        // bias to 0.5, the middle of its constraints.
        if (!BuildConfig.mobileFormFactor) {
            binding.retryButton.requestFocus()
            val layoutParams = binding.errorMessage.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.verticalBias = 0.5f
            binding.errorMessage.layoutParams = layoutParams
        }
        val CTA = listOf(ErrorPayload.ErrorCTA("Try Again", getString(R.string.splash_error_try_again_message)))
        val errorReporter = ErrorEventReporter()
        // Every path reports the same network-connection event with code 400, and only
        // errorMessage changes with the chosen case. The CTA label is fixed English text, while
        // its message is localized.
        errorReporter.sendErrorEvent(
            actionType = ErrorPayload.ActionType.USER_FACING,
            typePrefix = ErrorDomain.GENERAL,
            typePostfix = ErrorType.NETWORKCONNECTION,
            errorCode = (400).toString(),
            errorName = "Internet connection error",
            display = ErrorDisplayType.FULLSCREEN,
            errorMessage = errorMessage,
            errorActions = CTA,
        )
        binding.retryButton.setOnClickListener(NetworkErrorRetryListener(this))
    }
}
