package app.settings.ui

import android.view.View
import com.veltavo.tve.presentation.activities.SendLogActivity

/**
 * The send-log screen's button: closes the screen.
 */
class SendLogCloseListener(private val activity: SendLogActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
    }
}
