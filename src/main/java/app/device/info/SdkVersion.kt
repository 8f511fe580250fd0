/*
 * Function object that returns the running device's SDK level from Build.VERSION.SDK_INT.
 */
package app.device.info

import android.os.Build

object SdkVersion : () -> Int {
    override fun invoke() = Build.VERSION.SDK_INT
}
