/*
 * Runs a TV provider login in two browser steps. onCreate opens the view model's login URL in a
 * custom tab; if that URL is empty or no browser can open it, it shows a toast and finishes. A
 * later intent arriving in onNewIntent carries a code query parameter, which launchWebAuth appends
 * to the configured code URL before starting LunaWebAuthActivity for a result. onActivityResult
 * gives the completion status to the view model or marks the login cancelled. AuthStateObserver
 * watches the login state, and the companion helpers record analytics, remove that observer, reset
 * the state to idle and finish.
 */
package com.veltavo.tve.presentation.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.links.model.AuthResult
import app.analytics.events.AuthenticationTracker
import app.analytics.events.BrowseScreenTracker
import app.analytics.events.ScreenName
import app.analytics.events.ScreenTracker
import app.settings.PartnerViewModel
import app.settings.ui.AuthStateObserver
import app.account.viewmodels.AuthViewModel
import app.ads.timeline.isNotEmpty
import app.ads.timeline.isNotNull
import app.article.model.PartnerAttributes
import app.luna.page.ResultState as AuthMode
import app.luna.page.PageLoadState
import com.veltavo.android.events.payloads.AuthenticationPayload
import com.veltavo.luna.presentation.LunaWebAuthActivity
import com.diy.watcher.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Instrumented
class AuthLauncherActivity : AppCompatActivity(), KoinComponent, TraceFieldInterface {
    val successMessageRes: Int = R.string.successful_tv_provider_link
    val viewModel by viewModel<AuthViewModel>()
    val partnerViewModel by inject<PartnerViewModel>()

    companion object {
        // Only the first partner's id is sent. A null or empty list sends an empty string instead.
        fun trackLoginFromList(activity: AuthLauncherActivity, list: List<PartnerAttributes>?) {
            sendAuthEvent(activity, AuthenticationPayload.ActionType.LOGIN, list?.firstOrNull()?.id.orEmpty())
        }

        // Records the failure, detaches the observer and resets the state to idle, then finishes.
        fun finishWithLoginFailure(activity: AuthLauncherActivity, observer: Observer<AuthResult>) {
            sendAuthEvent(activity, AuthenticationPayload.ActionType.LOGIN_FAILURE)
            activity.clearAuthState(observer)
            activity.finish()
        }

        // Starts the provider error screen before this activity finishes. trackScreen(false) then
        // reports the screen under it, using the resolved name for video screens.
        fun openErrorScreen(activity: AuthLauncherActivity, errorType: String, observer: Observer<AuthResult>) {
            val errorIntent = NetworkErrorActivity.linkProviderError(
                context = activity, errorType = errorType
            )
            activity.startActivity(errorIntent)
            sendAuthEvent(activity, AuthenticationPayload.ActionType.LOGIN_FAILURE)
            activity.clearAuthState(observer)
            activity.trackScreen(false)
            activity.finish()
        }

        fun sendAuthEvent(
            activity: AuthLauncherActivity,
            type: AuthenticationPayload.ActionType,
            partner: String? = null
        ) {
            // With partner left at its default, the event is sent with a null partner.
            AuthenticationTracker().trackAuthentication(
                actionType = type,
                string = partner
            )
        }
    }

    fun launchWebAuth(code: String) {
        // Plain concatenation: base B and code c give "Bc". A missing config or URL leaves just
        // the code.
        val url = "${viewModel.getConfigUseCase.getAuthenticationConfig()?.gauthCodeUrl.orEmpty()}$code"
        viewModel.lunaSDK.authFeature.updateWebAuthLoginUrl(url)
        // The token is built after the SDK receives the new URL, so it follows that update.
        viewModel.webAuthTokenPayloadHandler.buildWebAuthToken()
        val intent = Intent(this, LunaWebAuthActivity::class.java).apply {
            putExtra("LAUNCH_MODE", AuthMode.Success)
            putExtra("SHOULD_CLIENT_HANDLE_ERROR", true)
            putExtra("AUTH_REQUEST_USERNAME", null as String?)
            putExtra("AUTH_REQUEST_PASSWORD", null as String?)
        }
        // Request code 101 must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(intent, 101)
        // The state is reset to idle before observing starts, so the new observer does not act on
        // an earlier result left in the state.
        viewModel.submitState(AuthResult.AuthIdle)
        // Each call adds another observer. clearAuthState removes only the instance it is passed.
        viewModel.getLoginState().observe(this, AuthStateObserver(this))
    }

    /**
     * Detaches the observer first, so setting idle does not reach it.
     */
    fun clearAuthState(observer: Observer<AuthResult>) {
        viewModel.getLoginState().removeObserver(observer)
        viewModel.submitState(AuthResult.AuthIdle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 101) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The safe cast gives null when the extra is missing or of another type, and
                    // then nothing is submitted.
                    val completionStatus =
                        data?.getSerializableExtra("COMPLETION_STATUS") as? PageLoadState
                    completionStatus?.let {
                        viewModel.completeWebAuth(it)
                    }
                }
                // Any other result code leaves the state unchanged.
                Activity.RESULT_CANCELED -> viewModel.submitState(AuthResult.AuthCancelled)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The trace wraps the whole of onCreate. exitMethod runs on every branch, because finish()
        // does not return early.
        TraceMachine.startTracing("AuthLauncherActivity")
        TraceMachine.enterMethod(null, "AuthLauncherActivity#onCreate", null)
        super.onCreate(savedInstanceState)
        // An empty login URL skips the browser entirely and closes the screen with a toast.
        if (viewModel.buildLoginUrl().isNotEmpty()) {
            val builder = CustomTabsIntent.Builder().apply {
                setShowTitle(false)
                setToolbarColor(ContextCompat.getColor(this@AuthLauncherActivity, R.color.black))
            }
            val customTabsIntent = builder.build()
            try {
                customTabsIntent.apply {
                    intent.apply {
                        // NO_HISTORY keeps the tab out of the back stack, and NEW_TASK runs it in
                        // its own task.
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // Open the tab in Chrome when it is installed
                    if (packageManager.getLaunchIntentForPackage("com.android.chrome").isNotNull()) {
                        intent.setPackage("com.android.chrome")
                    }
                    intent.data = Uri.parse(viewModel.buildLoginUrl())
                    startActivity(intent, startAnimationBundle)
                }
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(this, R.string.browser_error_dialog_message, Toast.LENGTH_SHORT).show()
                finish()
            }
        } else {
            Toast.makeText(this, R.string.authenticated_url_is_empty, Toast.LENGTH_SHORT).show()
            finish()
        }
        TraceMachine.exitMethod()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val dataString = intent?.dataString
        // The check only needs "code" anywhere in the string. If the query parameter is absent,
        // the non-null assertion on the missing code throws, which the catch below turns into the
        // error toast.
        if (dataString.isNotNull() && dataString != null && dataString.contains("code")) {
            val uri = Uri.parse(dataString)
            try {
                val code = uri.getQueryParameter("code")!!
                launchWebAuth(code)
            } catch (ex: Exception) {
                // Any failure, including a missing code, ends with the same error toast and
                // finish.
                ex.printStackTrace()
                Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show()
                finish()
            }
        } else {
            Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * With preLogin false and a current screen name containing the VIDEO route followed by "/",
     * the resolved video name is reported. Every other case reports ScreenTracker.screenName
     * unchanged.
     */
    fun trackScreen(preLogin: Boolean) {
        if (!preLogin && ScreenTracker.screenName
                .contains("${ScreenName.VIDEO.route}/")
        ) {
            BrowseScreenTracker().trackPageNavigation(
                ScreenTracker.resolveVideoScreenName()
            )
        } else {
            BrowseScreenTracker().trackPageNavigation(
                ScreenTracker.screenName
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Reports activity start and stop to the tracing agent's application state monitor.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    override fun _nr_setTrace(trace: Trace?) {
    }
}
