package app.analytics.events

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.veltavo.tve.presentation.activities.AuthLauncherActivity

/**
 * Opens the TV-provider sign-in from a button the user pressed.
 */
object LinkProviderLauncher {

    /**
     * The "Route" extra is added only when [route] is non-null; the page it names opens once the
     * sign-in ends. The launch is marked as a user auth click, so the auth state is kept.
     * [onLaunched] runs after the activity is started.
     */
    @JvmStatic
    fun launch(context: Context, route: String?, fragment: Fragment, onLaunched: () -> Unit) {
        val intent = Intent(context, AuthLauncherActivity::class.java).apply {
            route?.also { putExtra("Route", it) }
            putExtra("USER_AUTH_CLICK", true)
        }
        fragment.startActivity(intent)
        onLaunched()
    }
}
