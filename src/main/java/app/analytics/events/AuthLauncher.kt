/*
 * Answers an auth-mode selection by starting AuthLauncherActivity from the application context,
 * with an extra that marks the launch as a user click.
 */
package app.analytics.events

import android.content.Context
import android.content.Intent
import app.luna.feature.LoginFeature.AuthModeCallback
import app.luna.page.ResultState as AuthMode
import com.veltavo.tve.presentation.activities.AuthLauncherActivity

class AuthLauncher(private val applicationContext: Context) : AuthModeCallback {

    override fun onAuthModeSelected(context: Context, authMode: AuthMode) {
        applicationContext.startActivity(Intent(applicationContext, AuthLauncherActivity::class.java).apply {
            // Android requires the new-task flag when an activity is started from a non-activity
            // context such as the application context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("USER_AUTH_CLICK", true)
        })
    }

}
