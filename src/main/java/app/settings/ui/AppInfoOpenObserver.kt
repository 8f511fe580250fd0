/*
 * Opens AppInfoActivity from the About screen on every change. The value must be a Boolean or the
 * cast throws, and both true and false open the screen.
 */
package app.settings.ui

import android.content.Intent
import com.veltavo.tve.presentation.activities.AboutActivity
import com.veltavo.tve.presentation.activities.AppInfoActivity
import androidx.lifecycle.Observer

class AppInfoOpenObserver<T>(private val activity: AboutActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        (t as Boolean)
        activity.startActivity(Intent(activity, AppInfoActivity::class.java))
    }
}
