/*
 * Returns Blueshift's device id, computed from the application context, through a Callable whose
 * result may be null.
 */
package app.inapp

import android.content.Context
import com.blueshift.util.DeviceUtils
import java.util.concurrent.Callable

/**
 * Callable that returns the unique device id
 */
class DeviceIdCallable(
        private val context: Context
) : Callable<String?> {
    override fun call(): String? = context.run {
        applicationContext.run {
            DeviceUtils.getDeviceId(this)
        }
    }
}
