/*
 * Forwards to the real first screen each time it becomes visible. onStart opens a view intent when
 * the deep_link_url extra is non-empty. Otherwise it opens SplashActivity on tablets and
 * SplashPortraitActivity on other devices. The activity never finishes itself, so it stays under
 * the screen it started, and the dispatch runs again when the user returns to it. DeepLinkActivity
 * and DiscoveryBlueshiftLinksActivity start it through createIntent.
 */
package com.veltavo.tve.presentation.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads.timeline.isTablet
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
class LaunchActivity : AppCompatActivity() {

    /**
     * super runs first, so the click is tracked after the default back handling has begun.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        InteractionTracker().trackClick(
            element = ButtonAction.BACKBUTTON.label,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("LaunchActivity")
        TraceMachine.enterMethod(null, "LaunchActivity#onCreate", null)
        super.onCreate(savedInstanceState)
        TraceMachine.exitMethod()
    }

    override fun onStart() {
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()
        // createIntent adds no extras, so an intent built by it always takes the splash branch.
        val deepLinkUrl = intent.getStringExtra("deep_link_url")
        if (!deepLinkUrl.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(deepLinkUrl)
            startActivity(intent)
        } else {
            val activityIntent = when {
                // The device check uses the application context rather than this activity.
                isTablet(applicationContext) -> Intent(this, SplashActivity::class.java)
                else -> Intent(this, SplashPortraitActivity::class.java)
            }
            startActivity(activityIntent)
        }
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    companion object {

        fun createIntent(context: Context) =
            Intent(context, LaunchActivity::class.java)
    }
}
