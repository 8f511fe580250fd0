/*
 * Sends a launch intent on to the right next screen. On television devices it gives the intent's
 * data and action to SplashActivity unchanged. On other devices it handles ACTION_VIEW intents by
 * asking each parser held by the injected DeepLinkRouter for a route, and it stores the first
 * match on that router. The stored route then picks one of three paths: a URL containing
 * app-redirect goes to AuthLauncherActivity, the exact URL /review starts the Play in-app review
 * flow, and anything else opens LaunchActivity. The companion helpers take the activity as a
 * parameter, so code holding it can open LaunchActivity or report a review failure.
 */
package com.veltavo.tve.presentation.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads.timeline.isTelevision
import app.analytics.events.ErrorDomain
import app.analytics.events.ErrorEventReporter
import app.analytics.events.ErrorType
import app.analytics.events.ScreenTracker
import app.deeplink.DeepLinkRouter
import app.settings.ui.ReviewFlowListener
import com.veltavo.android.events.payloads.ErrorPayload
import com.diy.watcher.R
import com.google.android.play.core.review.ReviewManagerFactory
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import org.koin.android.ext.android.inject

/**
 * An Activity that handles the case where the application was opened via a deep link (based on the structure of
 * our universal linking).
 *
 * If the intent data doesn't contain a deep link (because we just want to open the application), it is forwarded
 * to the traditional launching mechanism.
 */
@Instrumented
class DeepLinkActivity : AppCompatActivity() {
    /**
     * Injected lazily through Koin; the route stored here picks the branch below and is cleared
     * after the review path.
     */
    private val deepLinker: DeepLinkRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the whole method is measured, and exitMethod at
        // the end closes it on every branch.
        TraceMachine.startTracing("DeepLinkActivity")
        TraceMachine.enterMethod(null, "DeepLinkActivity#onCreate", null)

        super.onCreate(savedInstanceState)

        // Television skips route parsing entirely, so the route already on the router is left as
        // it was.
        if (isTelevision()) {
            startActivity(
                Intent(this, SplashActivity::class.java).apply {
                    data = intent?.data
                    action = intent?.action
                },
            )
            finish()
        } else {
            val intent = intent
            // Only view intents are parsed; for any other action, the checks below test whatever
            // route the router already holds.
            if (Intent.ACTION_VIEW == intent?.action) {
                val uri: Uri = Uri.parse(intent.dataString)
                ScreenTracker.userId = uri.query ?: ""
                val intentData = intent.data
                val route = if (intentData != null) {
                    // Parsers are tried in list order; mapNotNull runs every parser before
                    // firstOrNull takes the first non-null route, so an earlier match always wins.
                    deepLinker.deepLinkParsers
                        .mapNotNull { it.parse(intentData) }
                        .firstOrNull()
                } else {
                    null
                }
                deepLinker.route = route
            }

            val intent2 = intent

            // contains matches anywhere in the URL, so /x/app-redirect?y qualifies; a null route
            // or url fails the == true test and falls through.
            if (deepLinker.route?.url?.contains("app-redirect") == true) {
                // With no intent data nothing is started and the activity is not finished here.
                intent2.data?.let {
                    startActivity(
                        Intent(this, AuthLauncherActivity::class.java).apply {
                            data = it
                        },
                    )
                    finish()
                }
            } else if (deepLinker.route?.url.equals("/review")) {
                // Reached only when the URL is exactly /review; a null url compared with this
                // non-null string gives false.
                val manager = ReviewManagerFactory.create(this)
                val request = manager.requestReviewFlow()
                // Nothing here finishes the activity; the listener gets both the activity and the
                // manager so it can continue once the request completes.
                request.addOnCompleteListener(ReviewFlowListener(this, manager))
                // After clearing, the /review check no longer matches on this router until a new
                // link is parsed.
                deepLinker.route = null
            } else {
                startActivity(LaunchActivity.createIntent(this))
                finish()
            }
        }
        TraceMachine.exitMethod()
    }

    companion object {
        /**
         * Gives the same result as the fallback branch of onCreate: LaunchActivity opens and the
         * given activity finishes.
         */
        fun openLaunchActivity(deepLinkActivity: DeepLinkActivity) {
            deepLinkActivity.startActivity(LaunchActivity.createIntent(deepLinkActivity))
            deepLinkActivity.finish()
        }

        /**
         * Sends an internal GENERAL/APIERROR event with code 400; a null message is sent as an
         * empty string.
         */
        fun reportReviewError(deepLinkActivity: DeepLinkActivity, errorMessage: String?) {
            ErrorEventReporter().sendErrorEvent(
                actionType = ErrorPayload.ActionType.INTERNAL,
                typePrefix = ErrorDomain.GENERAL,
                typePostfix = ErrorType.APIERROR,
                errorCode = (400).toString(),
                errorName = deepLinkActivity.getString(R.string.in_app_review_error_title),
                errorMessage = errorMessage.orEmpty(),
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with activityStopped in onStop, so the monitor sees when this activity is
        // visible.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
