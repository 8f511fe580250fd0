package app.pageloader.rotation

import android.content.Context
import android.provider.Settings
import app.pageloader.callbacks.Toggleable

/**
 * A generic implementation of [Toggleable] that wraps the check of the state of the generic auto-rotate
 * system setting.
 */
class AutoRotationChecker(private val context: Context) : Toggleable {

    /**
     * A missing setting defaults to 1, so auto-rotate then counts as enabled.
     */
    override fun isEnabled() = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1) == 1
}
