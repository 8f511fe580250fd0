/*
 * Shows full-screen player errors: an error code string picks the title, message and action
 * button, and setMessage sends each displayed error to analytics. The view binding is created in
 * onFinishInflate and cleared on detach, so every UI setter goes through a nullable binding and
 * does nothing while it is null. updateRetryButton, setMessage and setupButtonClickListener each
 * branch on the same set of codes. For "10000", the button becomes a TV-provider link only when
 * the user token is granted. Login state and the auth-mode callback are injected from the Koin
 * container that getKoin returns.
 */
package com.veltavo.tve.ui.components.views.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.annotation.StringRes
import app.luna.feature.LoginFeature
import app.luna.page.ResultState
import app.ads.timeline.getActivity
import app.databinding2.PlayerErrorBinding
import app.di2.LunaSdkHolder
import app.analytics.events.ErrorDisplayType
import app.analytics.events.ErrorDomain
import app.analytics.events.ErrorEventReporter
import app.analytics.events.ErrorType
import app.player.error.ErrorView
import com.veltavo.android.events.payloads.ErrorPayload
import com.diy.watcher.R
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject
import app.di.KoinHelper

class ATVEPlayerErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ErrorView(context, attrs, 0), KoinComponent {

    /**
     * Read only by isUserLoggedIn to check whether the user token is granted.
     */
    private val getUserLoginStateUseCase: LunaSdkHolder by inject()
    /**
     * Used by ProviderLinkClickListener, which can read this private field because Kotlin nested
     * classes may access private members of their outer class.
     */
    private val callbackHandler: LoginFeature.AuthModeCallback by inject()

    // region Binding
    private var viewBinding: PlayerErrorBinding? = null

    /**
     * Points this component's lazy inject() lookups at KoinHelper's container instead of the
     * default global one.
     */
    override fun getKoin(): Koin = KoinHelper.getKoin()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // From here on every setter in this class does nothing, because onFinishInflate does not
        // run again when the view is reattached.
        viewBinding = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Bound after inflation finishes, because the child views referenced by the binding exist
        // only then.
        viewBinding = PlayerErrorBinding.bind(this)
    }
    // endregion

    override fun updateRetryButton(bool: Boolean, errorCode: String) {
        // The codes here match those in setMessage and setupButtonClickListener, so a code added
        // in one branch usually needs the same code in the other two.
        when (errorCode) {
            "not.found" -> {
                super.updateRetryButton(false, errorCode)
                setTitle(R.string.player_error_not_found_title)
                setErrorMessage(R.string.player_error_not_found)
            }
            "10000" -> {
                // The retry flag follows login state, and the button is relabeled and hidden for
                // guests. For example, a logged-out user gives super false and a GONE button.
                super.updateRetryButton(isUserLoggedIn(), errorCode)
                setTitle(R.string.player_error_not_found_title)
                setErrorMessage(R.string.player_non_entitled_video_error_message)
                viewBinding?.errorRetry?.apply {
                    text = context.getString(R.string.link_tv_provider)
                    visibility = if (!isUserLoggedIn()) GONE else VISIBLE
                }
            }
            "network.error" -> {
                super.updateRetryButton(false, errorCode)
                setTitle(R.string.player_network_error_title)
                setErrorMessage(R.string.player_network_error_message)
            }
            "access.denied.geoblocked" -> {
                super.updateRetryButton(false, errorCode)
                setTitle(R.string.player_error_geo_blocking_message)
            }
            "access.denied.missingpackage" -> {
                super.updateRetryButton(false, errorCode)
                setTitle(R.string.player_error_not_found_title)
                setErrorMessage(R.string.player_error_login_message)
            }
            "concurrentstreams.exceeded" -> {
                // Unlike the other branches, this one skips super, so setButtonText alone shows
                // the button, labels it OK and gives it focus.
                setTitle(R.string.player_error_concurrent_streams_title)
                setErrorMessage(R.string.player_error_concurrent_streams_message)
                setButtonText(R.string.ok_button_text)
            }
            else -> {
                // Only unknown codes pass the caller's flag through unchanged.
                super.updateRetryButton(bool, errorCode)
                setTitle(R.string.player_error_title)
                setErrorMessage(R.string.player_error_generic)
            }
        }

    }

    fun isUserLoggedIn(): Boolean {
        // Logged in means exactly that the SDK user token reports isGranted.
        return getUserLoginStateUseCase.lunaSDK.authFeature.userToken.isGranted()
    }

    override fun setMessage(message: String, errorCode: String) {
        // The message argument is not read. The text and the analytics strings both come from
        // resources chosen by errorCode, and every branch returns right after reporting.
        when (errorCode) {
            "not.found" -> {
                setTitle(R.string.player_error_not_found_title)
                setErrorMessage(R.string.player_error_not_found)
                reportError(errorCode, context.getString(R.string.player_error_not_found_title), context.getString(R.string.player_error_not_found), ErrorType.PLAYBACK)
                return
            }
            "10000" -> {
                setTitle(R.string.player_error_not_found_title)
                setErrorMessage(R.string.player_non_entitled_video_error_message)
                viewBinding?.errorRetry?.apply {
                    text = context.getString(R.string.link_tv_provider)
                    visibility = if (!isUserLoggedIn()) GONE else VISIBLE
                }
                reportError(errorCode, context.getString(R.string.player_error_not_found_title), context.getString(R.string.player_non_entitled_video_error_message), ErrorType.AUTHORIZATION)
                return
            }
            "network.error" -> {
                setTitle(R.string.player_network_error_title)
                setErrorMessage(R.string.player_network_error_message)
                reportError(errorCode, context.getString(R.string.player_network_error_title), context.getString(R.string.player_network_error_message), ErrorType.NETWORKCONNECTION)
                return
            }
            "access.denied.geoblocked" -> {
                setTitle(R.string.player_error_geo_blocking_message)
                // The same resource string is sent as both the error name and the error message.
                reportError(errorCode, context.getString(R.string.player_error_geo_blocking_message), context.getString(R.string.player_error_geo_blocking_message), ErrorType.NETWORKCONNECTION)
                return
            }
            "access.denied.missingpackage" -> {
                setTitle(R.string.player_error_not_found_title)
                setErrorMessage(R.string.player_error_login_message)
                reportError(errorCode, context.getString(R.string.player_error_not_found_title), context.getString(R.string.player_error_login_message), ErrorType.AUTHENTICATION)
                return
            }
            "concurrentstreams.exceeded" -> {
                // No title is set in this branch. The concurrent-streams title text comes only
                // from updateRetryButton.
                setErrorMessage(R.string.player_error_concurrent_streams_message)
                setButtonText(R.string.ok_button_text)
                reportError(errorCode, context.getString(R.string.player_error_concurrent_streams_title), context.getString(R.string.player_error_concurrent_streams_message), ErrorType.CONCURRENTSTREAMLIMIT)
                return
            }
            else -> {
                setTitle(R.string.player_error_title)
                setErrorMessage(R.string.player_error_generic)
                reportError(errorCode, context.getString(R.string.player_error_title), context.getString(R.string.player_error_generic), ErrorType.PLAYBACK)
                return
            }
        }
    }

    fun reportError(
        errorCode: String,
        errorName: String,
        errorMessage: String,
        postfixType: ErrorType
    ) {
        // A new reporter is made for each call, and action type, domain and display type are
        // fixed. Only the code, name, message and ErrorType vary.
        ErrorEventReporter().sendErrorEvent(
            ErrorPayload.ActionType.USER_FACING,
            ErrorDomain.PLAYER,
            postfixType,
            errorCode,
            errorName,
            ErrorDisplayType.FULLSCREEN,
            errorMessage,
        )
    }

    override fun setupButtonClickListener(errorCode: String) {
        when (errorCode) {
            "10000" -> {
                // A logged-in user gets the provider-link action. A guest falls back to the
                // parent's default click handling.
                if (isUserLoggedIn()) {
                    // The elvis return leaves the method without setting a listener if the binding
                    // was cleared between the two lookups.
                    viewBinding?.errorRetry
                        ?.setOnClickListener(ProviderLinkClickListener(viewBinding?.errorRetry ?: return, this))
                } else {
                    super.setupButtonClickListener(errorCode)
                }
            }
            "not.found",
            "concurrentstreams.exceeded",
            -> {
                // For these codes the button closes the hosting activity instead of retrying.
                viewBinding?.errorRetry
                    ?.setOnClickListener(FinishActivityClickListener(viewBinding?.errorRetry ?: return))
            }
            else -> {
                super.setupButtonClickListener(errorCode)
            }
        }
    }

    private fun setErrorMessage(message: Int) {
        viewBinding?.errorMessage?.apply {
            text = context.getString(message)
        }
    }

    private fun setButtonText(buttonText: Int) {
        viewBinding?.errorRetry?.apply {
            visibility = VISIBLE
            text = context.getString(buttonText)
            requestFocus()
        }
    }

    private fun setTitle(@StringRes title: Int?) {
        // A null resource id sets the title text to null and clears it.
        viewBinding?.errorTitle?.text = title?.let {
            context.getString(it)
        }
    }

    class FinishActivityClickListener(private val button: Button) : View.OnClickListener {
        override fun onClick(view: View?) {
            // If no activity is found from the button, the click does nothing.
            button.getActivity()?.finish()
        }
    }

    class ProviderLinkClickListener(private val button: Button, private val errorView: ATVEPlayerErrorView) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Starts the auth-mode flow with the button's context and a Success result state.
            errorView.callbackHandler.onAuthModeSelected(button.context, ResultState.Success)
        }
    }

    companion object
}
