package app.settings.ui

import android.view.View
import com.veltavo.tve.presentation.activities.NetworkErrorActivity

/**
 * The error screen's "Try again" button: closes the error screen, so the screen beneath it is
 * shown again and can repeat what failed.
 */
class NetworkErrorRetryListener(private val activity: NetworkErrorActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
    }
}
